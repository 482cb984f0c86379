/*
 * Describes the PayInfo entity to ObjectBox: its names, numeric entity id and class, every
 * property with its position and property id, and the objects that read ids and create cursors.
 * PayInfoCursor takes its property ids from the Property constants here. ObjectBox reaches the
 * constants, the id getter and the cursor factory through __INSTANCE. The EntityInfo methods only
 * return these static values.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PayInfo".
 */
public final class PayInfo_ implements EntityInfo<PayInfo> {

    public static final String __ENTITY_NAME = "PayInfo";

    public static final String __DB_NAME = "PayInfo";

    public static final int __ENTITY_ID = 5;

    public static final Class<PayInfo> __ENTITY_CLASS = PayInfo.class;

    public static final CursorFactory<PayInfo> __CURSOR_FACTORY = new PayInfoCursor.Factory();

    static final PayInfoIdGetter __ID_GETTER = new PayInfoIdGetter();

    /**
     * Each Property takes its position in __ALL_PROPERTIES first and its property id second; this
     * one is flagged as the id property and stored under the name "id".
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property share_friend = new Property(1, 2, float.class, "share_friend");

    public final static Property min_pay_phone = new Property(2, 3, float.class, "min_pay_phone");

    public final static Property min_pay_yandex = new Property(3, 4, float.class, "min_pay_yandex");

    public final static Property min_pay_vk = new Property(4, 5, float.class, "min_pay_vk");

    public final static Property min_pay_qiwi = new Property(5, 6, float.class, "min_pay_qiwi");

    /**
     * Here position and property id differ (6 and 9), as they do for min_pay_paypal (9 and 17) and
     * min_pay_paypal_text (17 and 18). Code that writes values must use .id, not the position.
     */
    public final static Property min_pay_webmoney = new Property(6, 9, float.class, "min_pay_webmoney");

    public final static Property min_pay_master = new Property(7, 7, float.class, "min_pay_master");

    public final static Property min_pay_visa = new Property(8, 8, float.class, "min_pay_visa");

    public final static Property min_pay_paypal = new Property(9, 17, float.class, "min_pay_paypal");

    public final static Property min_pay_phone_text = new Property(10, 10, String.class, "min_pay_phone_text");

    public final static Property min_pay_yandex_text = new Property(11, 11, String.class, "min_pay_yandex_text");

    public final static Property min_pay_vk_text = new Property(12, 12, String.class, "min_pay_vk_text");

    public final static Property min_pay_qiwi_text = new Property(13, 13, String.class, "min_pay_qiwi_text");

    public final static Property min_pay_webmoney_text = new Property(14, 14, String.class, "min_pay_webmoney_text");

    public final static Property min_pay_master_text = new Property(15, 15, String.class, "min_pay_master_text");

    public final static Property min_pay_visa_text = new Property(16, 16, String.class, "min_pay_visa_text");

    public final static Property min_pay_paypal_text = new Property(17, 18, String.class, "min_pay_paypal_text");

    /**
     * Ordered by the position each Property was given, 0 through 17, so index i holds the property
     * whose first constructor argument is i.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            share_friend,
            min_pay_phone,
            min_pay_yandex,
            min_pay_vk,
            min_pay_qiwi,
            min_pay_webmoney,
            min_pay_master,
            min_pay_visa,
            min_pay_paypal,
            min_pay_phone_text,
            min_pay_yandex_text,
            min_pay_vk_text,
            min_pay_qiwi_text,
            min_pay_webmoney_text,
            min_pay_master_text,
            min_pay_visa_text,
            min_pay_paypal_text
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * The one instance that PayInfoCursor hands to its superclass as the entity description.
     */
    public final static PayInfo_ __INSTANCE = new PayInfo_();

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PayInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<PayInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PayInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly, which is 1 for a default-built PayInfo.
     */
    static final class PayInfoIdGetter implements IdGetter<PayInfo> {
        @Override
        public long getId(PayInfo object) {
            return object.id;
        }
    }

}
