/*
 * Describes the Coupon entity to ObjectBox: its name, entity id, cursor factory, id getter,
 * thirteen stored properties and the shop relation. Each Property gives its position in
 * __ALL_PROPERTIES first and its property id second. CouponCursor copies those ids into its __ID_
 * constants, so editing an id here changes where put writes that field. The shop RelationInfo ties
 * Coupon to Shop_ through the shop_id property.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "Coupon".
 */
public final class Coupon_ implements EntityInfo<Coupon> {
    public static final String __DB_NAME = "Coupon";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Coupon";

    public static final Class<Coupon> __ENTITY_CLASS = Coupon.class;

    public static final CursorFactory<Coupon> __CURSOR_FACTORY = new CouponCursor.Factory();

    static final CouponIdGetter __ID_GETTER = new CouponIdGetter();

    public final static Coupon_ __INSTANCE = new Coupon_();

    /**
     * The true flag marks id as the id property, and __ID_PROPERTY points to this same object.
     */
    public final static Property id = new Property(0, 11, Long.class, "id", true, "id");

    public final static Property date_end = new Property(1, 2, String.class, "date_end");

    public final static Property code = new Property(2, 3, String.class, "code");

    public final static Property description = new Property(3, 4, String.class, "description");

    /**
     * Positions follow the order of __ALL_PROPERTIES, not the order of ids, so image_medium sits
     * at index 4 with property id 14.
     */
    public final static Property image_medium = new Property(4, 14, String.class, "image_medium");

    public final static Property image_large = new Property(5, 5, String.class, "image_large");

    public final static Property shop_title = new Property(6, 13, String.class, "shop_title");

    /**
     * shop_id is a primitive long, so it always holds a value, 0 when unset, and it serves as the
     * relation's target id.
     */
    public final static Property shop_id = new Property(7, 6, long.class, "shop_id");

    public final static Property title = new Property(8, 7, String.class, "title");

    public final static Property ufp = new Property(9, 8, String.class, "ufp");

    public final static Property ufp_bonus = new Property(10, 12, String.class, "ufp_bonus");

    public final static Property count = new Property(11, 9, Long.class, "count");

    public final static Property count_click = new Property(12, 10, String.class, "count_click");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            date_end,
            code,
            description,
            image_medium,
            image_large,
            shop_title,
            shop_id,
            title,
            ufp,
            ufp_bonus,
            count,
            count_click
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * Declared after __INSTANCE and the properties, because static fields initialize in textual
     * order and this field reads both.
     */
    static final RelationInfo<Shop> shop = new RelationInfo<>(__INSTANCE, Shop_.__INSTANCE,
            Coupon_.shop_id);

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Coupon> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Coupon> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Coupon> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class CouponIdGetter implements IdGetter<Coupon> {
        @Override
        public long getId(Coupon object) {
            Long id = object.id;
            // A coupon without an id reports 0 instead of failing on unboxing.
            return id != null ? id : 0;
        }
    }

}
