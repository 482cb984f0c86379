/*
 * Describes the Shop entity to ObjectBox: its names, entity id 1, the factory that builds
 * ShopCursor, an id getter, one Property per stored field and the to-many relation to
 * PercentDistribution. ShopCursor reads each Property's id from here when it writes a Shop, so
 * changing an id here changes which stored property gets that field. Static fields initialize top
 * to bottom, so __ALL_PROPERTIES must follow the properties, __ID_PROPERTY must follow the array,
 * and the relation must follow __INSTANCE, which it passes in.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

public final class Shop_ implements EntityInfo<Shop> {
    public static final String __DB_NAME = "Shop";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Shop";
    public static final Class<Shop> __ENTITY_CLASS = Shop.class;
    public static final CursorFactory<Shop> __CURSOR_FACTORY = new ShopCursor.Factory();
    static final ShopIdGetter __ID_GETTER = new ShopIdGetter();
    /**
     * The position in __ALL_PROPERTIES comes first and the property id second, and they rarely
     * agree: id is at position 0 with id 10, and ufp is at 4 with id 3.
     */
    public static final Property id = new Property(0, 10, Long.class, "id", true, "id");
    public static final Property title = new Property(1, 2, String.class, "title");
    public static final Property title2 = new Property(2, 6, String.class, "title2");
    public static final Property image_small = new Property(3, 4, String.class, "image_small");
    public static final Property ufp = new Property(4, 3, String.class, "ufp");
    public static final Property ufp_bonus = new Property(5, 15, String.class, "ufp_bonus");
    public static final Property ufp_short = new Property(6, 13, String.class, "ufp_short");
    public static final Property ufp_value = new Property(7, 24, String.class, "ufp_value");
    public static final Property ufp_prefix = new Property(8, 25, String.class, "ufp_prefix");
    /**
     * dialog_gotourl and isFavorite use Boolean.TYPE because their Shop fields are primitive
     * booleans; active and isCoupons use Boolean.class for their nullable wrappers.
     */
    public static final Property dialog_gotourl = new Property(9, 26, Boolean.TYPE, "dialog_gotourl");
    public static final Property dialog_text = new Property(10, 27, String.class, "dialog_text");
    public static final Property url_shared = new Property(11, 14, String.class, "url_shared");
    public static final Property text_underline = new Property(12, 5, String.class, "text_underline");
    public static final Property text_underimage = new Property(13, 9, String.class, "text_underimage");
    public static final Property image_medium = new Property(14, 12, String.class, "image_medium");
    public static final Property image_large = new Property(15, 8, String.class, "image_large");
    public static final Property path = new Property(16, 17, String.class, "path");
    public static final Property active = new Property(17, 18, Boolean.class, "active");
    public static final Property image = new Property(18, 19, String.class, "image");
    public static final Property isFavorite = new Property(19, 11, Boolean.TYPE, "isFavorite");
    public static final Property isCoupons = new Property(20, 20, Boolean.class, "isCoupons");
    public static final Property aboutShop = new Property(21, 21, String.class, "aboutShop");
    public static final Property video = new Property(22, 22, String.class, "video");
    public static final Property cashback_text = new Property(23, 23, String.class, "cashback_text");
    public static final Property[] __ALL_PROPERTIES = {id, title, title2, image_small, ufp, ufp_bonus, ufp_short, ufp_value, ufp_prefix, dialog_gotourl, dialog_text, url_shared, text_underline, text_underimage, image_medium, image_large, path, active, image, isFavorite, isCoupons, aboutShop, video, cashback_text};
    /**
     * Relies on id staying first in the array.
     */
    public static final Property __ID_PROPERTY = __ALL_PROPERTIES[0];
    public static final Shop_ __INSTANCE = new Shop_();
    /**
     * Must stay below __INSTANCE, because declared earlier it would receive null for the source
     * entity info.
     */
    static final RelationInfo<PercentDistribution> percentDistribution = new RelationInfo<>(__INSTANCE, PercentDistribution_.__INSTANCE, 2);

    @Override // io.objectbox.EntityInfo
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public Class<Shop> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        // Same literal as __DB_NAME; keep the two in step.
        return "Shop";
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<Shop> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<Shop> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 1;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        return "Shop";
    }

    static final class ShopIdGetter implements IdGetter<Shop> {
        ShopIdGetter() {
        }

        public long getId(Shop object) {
            // A Shop whose id is null reports 0, the same key ShopCursor.put sends for an unsaved
            // shop.
            Long id = object.id;
            return id != null ? id.longValue() : 0;
        }
    }
}
