/*
 * Describes the local ObjectBox schema in code and returns a BoxStoreBuilder for it. getModel
 * declares seven entities with their properties, id/uid pairs, one index and one relation, then
 * serializes them to bytes. builder passes those bytes to the store builder and registers the
 * matching generated entity info objects, in the same order. The two lists must therefore describe
 * the same entities, and any change to an entity's fields has to be mirrored both here and in its
 * generated info class.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Creates a BoxStoreBuilder using the ObjectBox model.
 * Its static method "builder()" can be added to your application code to initialize ObjectBox.
 */
public class MyObjectBox {

    /** Use to get started quickly. */
    public static BoxStoreBuilder builder() {
        // Each entity registered below has a definition of the same name in getModel.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Profile_.__INSTANCE);
        builder.entity(CachedEntity_.__INSTANCE);
        builder.entity(PayInfo_.__INSTANCE);
        builder.entity(Category_.__INSTANCE);
        builder.entity(PercentDistribution_.__INSTANCE);
        builder.entity(Shop_.__INSTANCE);
        builder.entity(Coupon_.__INSTANCE);
        return builder;
    }

    /**
     * Every entity, property, index and relation gets a small local id plus a long uid. Changing a
     * pair gives ObjectBox a different schema from the one existing stored data was written with.
     * Property ids do not follow declaration order: Profile lists 1, 2, 3, 5, 6, 14, 8 and so on.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These counters carry the highest ids handed out. Entity 7 with this uid is
        // PercentDistribution, and relation 2 is the Shop to PercentDistribution relation below.
        // The index counter stands at 2, while only index 1 appears in this model.
        modelBuilder.lastEntityId(7, 8135340863882394569L);
        modelBuilder.lastIndexId(2, 3285450775598544624L);
        modelBuilder.lastRelationId(2, 3303928252487593890L);

        ModelBuilder.EntityBuilder _Profile = modelBuilder.entity("Profile");
        // lastPropertyId is 20 although the highest property id listed for Profile is 14, so a new
        // Profile property starts after 20, not after 14.
        _Profile.id(4, 5168597464181546676L).lastPropertyId(20, 4806163576621238949L);
        // The second argument is the ObjectBox property type code, and flags is a bit mask of
        // ObjectBox property flags; every id property in this model uses type 6.
        _Profile.property("id", 6).id(1, 5362401178500671465L).flags(131);
        _Profile.property("last_name", 9).id(2, 6644961057984486772L);
        _Profile.property("country_name", 9).id(3, 3407636060108946396L);
        _Profile.property("phone", 9).id(5, 7101960846927276047L);
        _Profile.property("email", 9).id(6, 1159477322972554113L);
        _Profile.property("birthdate", 10).id(14, 6866205948150979411L);
        _Profile.property("city_name", 9).id(8, 8252040595487270809L);
        _Profile.property("first_name", 9).id(9, 8224497040781267014L);
        _Profile.property("country_id", 9).id(11, 5685372837637382526L);
        _Profile.property("avatar", 9).id(12, 9094336172644394537L);
        _Profile.property("city_id", 9).id(13, 6438137211249466199L);

        // entityDone closes the current entity before the next modelBuilder.entity call starts
        // another.
        _Profile.entityDone();



        ModelBuilder.EntityBuilder _CachedEntity = modelBuilder.entity("CachedEntity");
        // Here, as for PayInfo, Category, Shop and Coupon, lastPropertyId repeats the id and uid
        // of one listed property, in this case value with id 4.
        _CachedEntity.id(6, 1654091524637414385L).lastPropertyId(4, 4635360960703413768L);
        _CachedEntity.property("id", 6).id(1, 6803316269637011987L).flags(5);
        _CachedEntity.property("key", 9).id(2, 2482418125768314738L);
        _CachedEntity.property("time", 6).id(3, 1532394152604406414L).flags(2);
        _CachedEntity.property("value", 23).id(4, 4635360960703413768L);
        _CachedEntity.entityDone();

        ModelBuilder.EntityBuilder _PayInfo = modelBuilder.entity("PayInfo");
        _PayInfo.id(5, 4323105967810575098L).lastPropertyId(18, 5706737509689484912L);
        _PayInfo.property("id", 6).id(1, 7017467353556785567L).flags(133);
        _PayInfo.property("share_friend", 7).id(2, 4717059599354592228L).flags(4);
        _PayInfo.property("min_pay_phone", 7).id(3, 604742842204676921L).flags(4);
        _PayInfo.property("min_pay_yandex", 7).id(4, 3117017464128902778L).flags(4);
        _PayInfo.property("min_pay_vk", 7).id(5, 338835540091436031L).flags(4);
        _PayInfo.property("min_pay_qiwi", 7).id(6, 4146990311581524898L).flags(4);
        _PayInfo.property("min_pay_webmoney", 7).id(9, 1793520389230625462L).flags(4);
        _PayInfo.property("min_pay_master", 7).id(7, 8380573447418411637L).flags(4);
        _PayInfo.property("min_pay_visa", 7).id(8, 5925006384623367861L).flags(4);
        _PayInfo.property("min_pay_paypal", 7).id(17, 4512373398179650352L).flags(4);
        _PayInfo.property("min_pay_phone_text", 9).id(10, 8081777498776570383L);
        _PayInfo.property("min_pay_yandex_text", 9).id(11, 9010893640266502097L);
        _PayInfo.property("min_pay_vk_text", 9).id(12, 3984781372294146420L);
        _PayInfo.property("min_pay_qiwi_text", 9).id(13, 4539032069554446094L);
        _PayInfo.property("min_pay_webmoney_text", 9).id(14, 2473586682563174200L);
        _PayInfo.property("min_pay_master_text", 9).id(15, 6244948337332872435L);
        _PayInfo.property("min_pay_visa_text", 9).id(16, 8201048611150047327L);
        _PayInfo.property("min_pay_paypal_text", 9).id(18, 5706737509689484912L);
        _PayInfo.entityDone();

        ModelBuilder.EntityBuilder _Category = modelBuilder.entity("Category");
        _Category.id(2, 2824329365694797960L).lastPropertyId(6, 8338497795078779829L);
        _Category.property("id", 6).id(5, 2706542495524169769L).flags(131);
        _Category.property("title", 9).id(2, 4185003433361809105L);
        _Category.property("parent_id", 9).id(4, 8501776415615047641L);
        _Category.property("image", 9).id(6, 8338497795078779829L);
        _Category.entityDone();

        ModelBuilder.EntityBuilder _PercentDistribution = modelBuilder.entity("PercentDistribution");
        // PercentDistribution, Shop and Coupon set entity flags 1, which Profile, CachedEntity,
        // PayInfo and Category leave unset.
        _PercentDistribution.id(7, 8135340863882394569L).lastPropertyId(3, 2155934104596060658L).flags(1);
        _PercentDistribution.property("id", 6).id(3, 2155934104596060658L).flags(131);
        _PercentDistribution.property("pc", 9).id(1, 5317348551266926762L);
        _PercentDistribution.property("title", 9).id(2, 2698095908676550175L);
        _PercentDistribution.entityDone();

        ModelBuilder.EntityBuilder _Shop = modelBuilder.entity("Shop");
        _Shop.id(1, 7987165543864211109L).lastPropertyId(27, 13022769330041933L).flags(1);
        _Shop.property("id", 6).id(10, 5284610551787001676L).flags(131);
        _Shop.property("title", 9).id(2, 7491448603098482460L);
        _Shop.property("title2", 9).id(6, 8897561742729153641L);
        _Shop.property("image_small", 9).id(4, 6832819198176463049L);
        _Shop.property("ufp", 9).id(3, 79998400828084641L);
        _Shop.property("ufp_bonus", 9).id(15, 4068850021570538218L);
        _Shop.property("ufp_short", 9).id(13, 5997310711635807282L);
        _Shop.property("ufp_value", 9).id(24, 5591097767008515350L);
        _Shop.property("ufp_prefix", 9).id(25, 3591650814515122838L);
        _Shop.property("dialog_gotourl", 1).id(26, 2525528189168999511L).flags(4);
        _Shop.property("dialog_text", 9).id(27, 13022769330041933L);
        _Shop.property("url_shared", 9).id(14, 8800966927830270614L);
        _Shop.property("text_underline", 9).id(5, 7946882393945114209L);
        _Shop.property("text_underimage", 9).id(9, 6941132407694530567L);
        _Shop.property("image_medium", 9).id(12, 4140669556617152623L);
        _Shop.property("image_large", 9).id(8, 7573235357726540223L);
        _Shop.property("path", 9).id(17, 4454053856182621910L);
        _Shop.property("active", 1).id(18, 949222578816523862L).flags(2);
        _Shop.property("image", 9).id(19, 384752956161845457L);
        _Shop.property("isFavorite", 1).id(11, 8927965224721838683L).flags(4);
        _Shop.property("isCoupons", 1).id(20, 3599334042597306443L).flags(2);
        _Shop.property("aboutShop", 9).id(21, 3701022241538166019L);
        _Shop.property("video", 9).id(22, 6679442453482897017L);
        _Shop.property("cashback_text", 9).id(23, 742413284649837831L);
        // The arguments are relation id 2 and its uid, then target entity id 7 and its uid, which
        // are those of PercentDistribution above.
        _Shop.relation("percentDistribution", 2, 3303928252487593890L, 7, 8135340863882394569L);
        _Shop.entityDone();

        ModelBuilder.EntityBuilder _Coupon = modelBuilder.entity("Coupon");
        _Coupon.id(3, 4591239730511788484L).lastPropertyId(14, 6281865981367066011L).flags(1);
        _Coupon.property("id", 6).id(11, 6036408052665142556L).flags(131);
        _Coupon.property("date_end", 9).id(2, 5495174297923929352L);
        _Coupon.property("code", 9).id(3, 3619657102556033387L);
        _Coupon.property("description", 9).id(4, 1197918377474619987L);
        _Coupon.property("image_medium", 9).id(14, 6281865981367066011L);
        _Coupon.property("image_large", 9).id(5, 1614524467895673698L);
        _Coupon.property("shop_title", 9).id(13, 8367460177679568345L);
        // This is the only property that names a target entity, Shop, and the only one with an
        // index (id 1). Its type 11 and flags 524 appear nowhere else in the model.
        _Coupon.property("shop_id", "Shop", 11).id(6, 7425895086001887853L).flags(524).indexId(1, 3329091796721991168L);
        _Coupon.property("title", 9).id(7, 1788665379383089496L);
        _Coupon.property("ufp", 9).id(8, 2336258862424756676L);
        _Coupon.property("ufp_bonus", 9).id(12, 5104031458505647944L);
        _Coupon.property("count", 6).id(9, 2207049564689386040L).flags(2);
        _Coupon.property("count_click", 9).id(10, 762869428546551143L);
        _Coupon.entityDone();

        // The bytes returned here are what the BoxStoreBuilder constructor in builder receives.
        return modelBuilder.build();
    }

}
