// Stand-in for ObjectBox 1.x (io.objectbox.relation.RelationInfo): describes a relation from one entity to TARGET,
// either through a target-id property of the source (to-one) or as a standalone relation with its own id.
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public class RelationInfo<TARGET> {
    public final EntityInfo<?> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    /** The source's property holding the target id; null for a standalone relation. */
    public final Property targetIdProperty;
    /** Id of a standalone relation; 0 otherwise. */
    public final int relationId;

    public RelationInfo(EntityInfo<?> sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.relationId = 0;
    }

    public RelationInfo(EntityInfo<?> sourceInfo, EntityInfo<TARGET> targetInfo, int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = null;
        this.relationId = relationId;
    }
}
