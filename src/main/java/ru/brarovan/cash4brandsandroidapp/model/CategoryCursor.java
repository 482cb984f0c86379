/*
 * ObjectBox cursor that writes Category rows. put reads id, title, parent_id and image straight
 * from the public fields, sends them in one native collect call, and writes the resulting id back
 * into entity.id.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CategoryCursor extends Cursor<Category> {
    public CategoryCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, Category_.__INSTANCE, boxStore);
    }

    private static final Category_.CategoryIdGetter ID_GETTER = Category_.__ID_GETTER;

    private static final int __ID_title = Category_.title.id;
    private static final int __ID_parent_id = Category_.parent_id.id;
    private static final int __ID_image = Category_.image.id;

    @Override
    public final long getId(Category entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Category entity) {
        Long __key = entity.id;
        String title = entity.title;
        int __id1 = title != null ? __ID_title : 0;
        String parent_id = entity.parent_id;
        int __id2 = parent_id != null ? __ID_parent_id : 0;
        String image = entity.image;
        int __id3 = image != null ? __ID_image : 0;

        // A null id is sent as 0, letting the store pick a new id; a set id is kept because the id
        // is assignable. The three strings take the string slots, and null ones are tagged 0.
        long id = collect313311(this.cursor, __key != null ? __key.longValue() : 0, 3, __id1, title, __id2, parent_id, __id3, image, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = id;
        return id;
    }

    /**
     * Lets the store create this cursor for each transaction.
     */
    static final class Factory implements CursorFactory<Category> {
        @Override
        public Cursor<Category> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CategoryCursor(tx, cursor, boxStore);
        }
    }
}
