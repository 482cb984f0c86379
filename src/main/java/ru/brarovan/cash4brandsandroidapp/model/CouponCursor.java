/*
 * Writes Coupon entities into the ObjectBox store. Factory lets the store build this cursor for a
 * transaction, and getId reads ids through Coupon_'s id getter. put first stores a pending Shop
 * relation target, then sends the coupon's values in three collect calls: strings first, then the
 * id, shop_id and count last. The __ID_ constants hold each property's id from Coupon_, and put
 * passes them so each value lands in its own property.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for entity "Coupon".
 */
public final class CouponCursor extends Cursor<Coupon> {
    static final class Factory implements CursorFactory<Coupon> {
        @Override
        public Cursor<Coupon> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CouponCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Coupon_.CouponIdGetter ID_GETTER = Coupon_.__ID_GETTER;

    public CouponCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Coupon_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Coupon entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Coupon entity) {
        /* ToOne relations */

        // Coupon_.shop.targetIdProperty

        ToOne<Shop> shopToOne = entity.shopToOne;
        // Puts the target Shop only when the ToOne reports that it needs saving. The put uses a
        // Shop cursor, which the finally block closes even if the put throws.
        if (shopToOne != null && shopToOne.internalRequiresPutTarget()) {
            Cursor relationTargetCursor = getRelationTargetCursor(Shop.class);
            try {
                shopToOne.internalPutTarget(relationTargetCursor);
            } finally {
                relationTargetCursor.close();
            }
        }

        String date_end = entity.getDate_end();
        // A null string gets 0 in place of its property id, so its slot carries no value to write.
        // The same pattern repeats for each nullable field below.
        int __id1 = date_end != null ? __ID_date_end : 0;
        String code = entity.getCode();
        int __id2 = code != null ? __ID_code : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String image_medium = entity.image_medium;
        int __id4 = image_medium != null ? __ID_image_medium : 0;

        // The three collect calls run in this order on one cursor, and only the last one returns
        // the entity's id.
        collect400000(cursor, 0, 1,
                __id1, date_end, __id2, code, __id3, description, __id4, image_medium);

        String image_large = entity.getImage_large();
        int __id5 = image_large != null ? __ID_image_large : 0;
        String shop_title = entity.shop_title;
        int __id6 = shop_title != null ? __ID_shop_title : 0;
        String title = entity.getTitle();
        int __id7 = title != null ? __ID_title : 0;
        String ufp = entity.getUfp();
        int __id8 = ufp != null ? __ID_ufp : 0;

        collect400000(cursor, 0, 0,
                __id5, image_large, __id6, shop_title, __id7, title, __id8, ufp);

        // A null id goes out as 0, and the id returned by the last call is written back onto the
        // entity.
        Long id = entity.getId();
        String ufp_bonus = entity.ufp_bonus;
        int __id9 = ufp_bonus != null ? __ID_ufp_bonus : 0;
        String count_click = entity.count_click;
        int __id10 = count_click != null ? __ID_count_click : 0;
        Long count = entity.getCount();
        int __id11 = count != null ? __ID_count : 0;
        // count is unboxed only when it is non-null, so a null count sends 0 with property id 0
        // and does not throw. The remaining zero and null pairs fill unused slots of this call.
        long __id12 = collect313311(cursor, id != null ? id : 0, 2,
                __id9, ufp_bonus,__id10, count_click, 0, null, 0, null,
                __id11, __id11 != 0 ? count : 0, __ID_shop_id, entity.getShop_id(), 0, 0L, 0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.setId(__id12);
        // Attaching the store lets the entity's ToOne resolve targets after the put.
        entity.__boxStore = boxStoreForEntities;
        return __id12;
    }
    /**
     * Copied once from Coupon_ at class load, so these follow any change to the Property
     * definitions there.
     */
    private static final int __ID_date_end = Coupon_.date_end.id;
    private static final int __ID_code = Coupon_.code.id;
    private static final int __ID_description = Coupon_.description.id;
    private static final int __ID_image_medium = Coupon_.image_medium.id;
    private static final int __ID_image_large = Coupon_.image_large.id;
    private static final int __ID_shop_title = Coupon_.shop_title.id;
    private static final int __ID_shop_id = Coupon_.shop_id.id;
    private static final int __ID_title = Coupon_.title.id;
    private static final int __ID_ufp = Coupon_.ufp.id;
    private static final int __ID_ufp_bonus = Coupon_.ufp_bonus.id;
    private static final int __ID_count = Coupon_.count.id;
    private static final int __ID_count_click = Coupon_.count_click.id;
}
