// Stand-in for ObjectBox 1.x (io.objectbox.relation.ToMany): a list of related objects that the source's
// generated cursor stores with it (targets not stored yet are put when the source is put).
// The links of a standalone relation are not kept by this stand-in.
package io.objectbox.relation;

import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here loads targets from a store, whereas ObjectBox's ToMany loads them from the store on
 * first access.
 */
public class ToMany<TARGET> extends ArrayList<TARGET> {
    private final transient Object entity;
    private final transient RelationInfo<TARGET> relationInfo;
    /** Target ids as of the last put of the source. */
    private final transient List<Long> appliedIds = new ArrayList<>();

    public ToMany(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    /** True when a target is not stored yet or the list changed since the last put of the source. */
    public boolean internalCheckApplyToDbRequired() {
        if (size() != appliedIds.size()) {
            return true;
        }
        IdGetter<TARGET> idGetter = relationInfo.targetInfo.getIdGetter();
        for (int i = 0; i < size(); i++) {
            long id = idGetter.getId(get(i));
            if (id == 0 || id != appliedIds.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * sourceCursor is ignored here, whereas ObjectBox uses the source cursor to write the links of
     * a standalone relation.
     */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        IdGetter<TARGET> idGetter = relationInfo.targetInfo.getIdGetter();
        appliedIds.clear();
        for (TARGET target : this) {
            long id = idGetter.getId(target);
            if (id == 0) {
                id = targetCursor.put(target);
            }
            appliedIds.add(id);
        }
    }
}
