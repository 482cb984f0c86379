// Stand-in for ObjectBox 1.x (io.objectbox.ModelBuilder): collects the entity model that MyObjectBox declares.
// build() gives it as UTF-8 text, one element a line; the stand-in store keeps it beside its data.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        return line("lastEntityId " + id + " " + uid);
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return line("lastIndexId " + id + " " + uid);
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return line("lastRelationId " + id + " " + uid);
    }

    public EntityBuilder entity(String name) {
        line("entity " + name);
        return new EntityBuilder();
    }

    /**
     * ObjectBox's build() gives the model as FlatBuffers-encoded bytes, but this stub gives its
     * recorded lines as UTF-8 text, which the ObjectBox native library could not read as a model.
     */
    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    private ModelBuilder line(String text) {
        model.append(text).append('\n');
        return this;
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            line("  id " + id + " " + uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line("  lastPropertyId " + id + " " + uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            line("  flags " + flags);
            return this;
        }

        /** type is the stored type code (6 long, 9 string, ...). */
        public PropertyBuilder property(String name, int type) {
            line("  property " + name + " type " + type);
            return new PropertyBuilder();
        }

        /** A relation property pointing at targetEntityName. */
        public PropertyBuilder property(String name, String targetEntityName, int type) {
            line("  property " + name + " target " + targetEntityName + " type " + type);
            return new PropertyBuilder();
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId, long targetEntityUid) {
            line("  relation " + name + " " + relationId + " " + relationUid + " target " + targetEntityId + " " + targetEntityUid);
            return this;
        }

        public ModelBuilder entityDone() {
            return line("entityDone");
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            line("    id " + id + " " + uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("    flags " + flags);
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            line("    indexId " + id + " " + uid);
            return this;
        }
    }
}
