/*
 * Writes Shop entities to ObjectBox. put turns each field into a pair of property id and value and
 * streams the pairs to the native cursor in a run of collect calls, and the last call also carries
 * the key. The property ids come from Shop_. The returned key is stored back in the entity, the
 * entity is tied to the box store, and pending to-many changes to percentDistribution are then
 * saved through a cursor on the target entity.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToMany;

import java.util.List;

public final class ShopCursor extends Cursor<Shop> {
    private static final Shop_.ShopIdGetter ID_GETTER = Shop_.__ID_GETTER;
    /**
     * Property ids are copied from Shop_ once, at class load; for example, __ID_title is
     * Shop_.title.id, which is 2.
     */
    private static final int __ID_title = Shop_.title.id;
    private static final int __ID_title2 = Shop_.title2.id;
    private static final int __ID_image_small = Shop_.image_small.id;
    private static final int __ID_ufp = Shop_.ufp.id;
    private static final int __ID_ufp_bonus = Shop_.ufp_bonus.id;
    private static final int __ID_ufp_short = Shop_.ufp_short.id;
    private static final int __ID_ufp_value = Shop_.ufp_value.id;
    private static final int __ID_ufp_prefix = Shop_.ufp_prefix.id;
    private static final int __ID_dialog_gotourl = Shop_.dialog_gotourl.id;
    private static final int __ID_dialog_text = Shop_.dialog_text.id;
    private static final int __ID_url_shared = Shop_.url_shared.id;
    private static final int __ID_text_underline = Shop_.text_underline.id;
    private static final int __ID_text_underimage = Shop_.text_underimage.id;
    private static final int __ID_image_medium = Shop_.image_medium.id;
    private static final int __ID_image_large = Shop_.image_large.id;
    private static final int __ID_path = Shop_.path.id;
    private static final int __ID_active = Shop_.active.id;
    private static final int __ID_image = Shop_.image.id;
    private static final int __ID_isFavorite = Shop_.isFavorite.id;
    private static final int __ID_isCoupons = Shop_.isCoupons.id;
    private static final int __ID_aboutShop = Shop_.aboutShop.id;
    private static final int __ID_video = Shop_.video.id;
    private static final int __ID_cashback_text = Shop_.cashback_text.id;

    /**
     * Shop_.__CURSOR_FACTORY refers to this factory, so ObjectBox builds Shop cursors through it.
     */
    static final class Factory implements CursorFactory<Shop> {
        @Override // io.objectbox.internal.CursorFactory
        public Cursor<Shop> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ShopCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public ShopCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Shop_.__INSTANCE, boxStore);
    }

    public final long getId(Shop entity) {
        // Uses the Shop_ id getter, so an entity with a null id yields 0.
        return ID_GETTER.getId(entity);
    }

    public final long put(Shop entity) {
        final String title = entity.title;
        // A property id of 0 marks an empty slot, so a null string is sent with id 0 and the
        // native side skips it; a null title gives __id1 = 0.
        int __id1 = title != null ? __ID_title : 0;
        final String title2 = entity.title2;
        int __id2 = title2 != null ? __ID_title2 : 0;
        final String image_small = entity.image_small;
        int __id5 = image_small != null ? __ID_image_small : 0;
        final String ufp = entity.ufp;
        // flag 1 opens the put, the final collect313311 call closes it with flag 2
        collect400000(cursor, 0, 1, __id1, title, __id2, title2, __id5, image_small, ufp != null ? __ID_ufp : 0, ufp);
        final String ufp_bonus = entity.ufp_bonus;
        int __id6 = ufp_bonus != null ? __ID_ufp_bonus : 0;
        final String ufp_short = entity.ufp_short;
        int __id7 = ufp_short != null ? __ID_ufp_short : 0;
        final String ufp_value = entity.ufp_value;
        int __id8 = ufp_value != null ? __ID_ufp_value : 0;
        final String ufp_prefix = entity.ufp_prefix;
        collect400000(cursor, 0, 0, __id6, ufp_bonus, __id7, ufp_short, __id8, ufp_value, ufp_prefix != null ? __ID_ufp_prefix : 0, ufp_prefix);
        final String dialog_text = entity.dialog_text;
        int __id11 = dialog_text != null ? __ID_dialog_text : 0;
        final String url_shared = entity.url_shared;
        int __id12 = url_shared != null ? __ID_url_shared : 0;
        final String text_underline = entity.text_underline;
        int __id13 = text_underline != null ? __ID_text_underline : 0;
        final String text_underimage = entity.text_underimage;
        collect400000(cursor, 0, 0, __id11, dialog_text, __id12, url_shared, __id13, text_underline, text_underimage != null ? __ID_text_underimage : 0, text_underimage);
        final String image_medium = entity.image_medium;
        int __id14 = image_medium != null ? __ID_image_medium : 0;
        final String image_large = entity.image_large;
        int __id16 = image_large != null ? __ID_image_large : 0;
        final String path = entity.path;
        int __id17 = path != null ? __ID_path : 0;
        final String image = entity.image;
        collect400000(cursor, 0, 0, __id14, image_medium, __id16, image_large, __id17, path, image != null ? __ID_image : 0, image);
        final Long id = entity.id;
        // A null id goes in as 0, which lets the store pick a new key; an id that is set is used
        // as given because Shop's id is assignable.
        long __assignedId = id != null ? id : 0;
        final String aboutShop = entity.aboutShop;
        int __id21 = aboutShop != null ? __ID_aboutShop : 0;
        final String video = entity.video;
        int __id22 = video != null ? __ID_video : 0;
        final String cashback_text = entity.cashback_text;
        int __id23 = cashback_text != null ? __ID_cashback_text : 0;
        final Boolean active = entity.active;
        int __id18 = active != null ? __ID_active : 0;
        final Boolean isCoupons = entity.isCoupons;
        // Besides the last three strings, this call carries the booleans as 1 or 0. dialog_gotourl
        // and isFavorite are primitives, so they are always sent with their ids. A null active or
        // isCoupons gets id 0 and value 0, and the null checks run first so booleanValue is never
        // called on null.
        long collect313311 = collect313311(this.cursor, __assignedId, 2, __id21, aboutShop, __id22, video, __id23, cashback_text, 0, null, __ID_dialog_gotourl, entity.dialog_gotourl ? 1 : 0, __id18, (__id18 == 0 || !active.booleanValue()) ? 0 : 1, __ID_isFavorite, entity.isFavorite ? 1 : 0, isCoupons != null ? __ID_isCoupons : 0, (isCoupons == null || !isCoupons.booleanValue()) ? 0 : 1, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // The store returns the key it used or assigned, and that key is copied into the entity,
        // so a Shop put with a null id comes back with its new id.
        entity.id = Long.valueOf(collect313311);
        attachEntity(entity);
        List<PercentDistribution> percentDistribution = entity.percentDistribution;
        // A plain list, such as one Gson builds, is not a ToMany and is skipped. Only ToMany lists
        // with pending changes are applied, and that happens after the shop's key is set.
        if (percentDistribution instanceof ToMany) {
            ToMany<PercentDistribution> oneToMany = (ToMany) percentDistribution;
            if (oneToMany.internalCheckApplyToDbRequired()) {
                Cursor<PercentDistribution> targetCursor = getRelationTargetCursor(PercentDistribution.class);
                try {
                    oneToMany.internalApplyToDb(this, targetCursor);
                } finally {
                    // The target cursor is closed even if applying the relation throws.
                    targetCursor.close();
                }
            }
        }
        return collect313311;
    }

    private void attachEntity(Shop entity) {
        // Gives the entity the store reference this cursor was opened with.
        entity.__boxStore = boxStoreForEntities;
    }
}
