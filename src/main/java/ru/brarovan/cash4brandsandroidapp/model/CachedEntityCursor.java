/*
 * ObjectBox cursor that writes CachedEntity rows. put gathers key, value and time, converts the
 * value to bytes with the entity's converter, and hands everything to one native collect call. It
 * then stores the returned id back on the entity. Factory lets the store create the cursor for
 * each transaction.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CachedEntityCursor extends Cursor<CachedEntity> {
    private final CachedEntity.CachedEntityValueConverter valueConverter = new CachedEntity.CachedEntityValueConverter();

    public CachedEntityCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, CachedEntity_.__INSTANCE, boxStore);
    }

    private static final CachedEntity_.CachedEntityIdGetter ID_GETTER = CachedEntity_.__ID_GETTER;

    private static final int __ID_key = CachedEntity_.key.id;
    private static final int __ID_time = CachedEntity_.time.id;
    private static final int __ID_value = CachedEntity_.value.id;

    @Override
    public final long getId(CachedEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CachedEntity entity) {
        String key = entity.getKey();
        // A null property is passed with property id 0, so that slot is left unset.
        int __id1 = key != null ? __ID_key : 0;

        Object value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;
        byte[] value1 = __id2 != 0 ? valueConverter.convertToDatabaseValue(value) : null;

        Long time = entity.getTime();
        int __id3 = time != null ? __ID_time : 0;

        // key fills the first string slot, value the byte-array slot and time the first long slot;
        // every other slot carries id 0.
        long id = collect313311(this.cursor, entity.getId(), 3, __id1, key, 0, null, 0, null, __id2, value1, __id3, __id3 != 0 ? time : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<CachedEntity> {
        @Override
        public Cursor<CachedEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CachedEntityCursor(tx, cursor, boxStore);
        }
    }
}
