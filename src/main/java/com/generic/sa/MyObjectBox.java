/*
 * Builds the object database model for eight stored entity types and hands out a BoxStoreBuilder
 * configured with it. builder() calls getModel(), which creates one ModelBuilder, records the
 * highest entity and index ids, then passes that builder through one buildEntity method per type
 * before serialising it to bytes. Each buildEntity method declares an entity's name, id/uid pair
 * and last property id, then one property per stored field with its type, flags and, where
 * indexed, an index id. The entity order in builder() and getModel() is the same, and each name
 * given to modelBuilder.entity must match the EntityInfo registered for that type.
 */
package com.generic.sa;

import com.generic.sa.page.integral.m.MyIntegralBean_;
import com.generic.sa.page.main.game.m.Cardlist_;
import com.generic.sa.page.main.game.m.Coupon_;
import com.generic.sa.page.main.game.m.GameData_;
import com.generic.sa.page.main.home.m.ADSlider_;
import com.generic.sa.page.main.home.m.HomeGame_;
import com.generic.sa.page.main.home.m.Slider_;
import com.generic.sa.page.topic.m.GYGSlider_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Holds no state; every member is static, and each call to builder() rebuilds the model from
 * scratch.
 */
public class MyObjectBox {

    /**
     * Returns an unbuilt BoxStoreBuilder, so the caller can still add settings such as a directory
     * or context before opening the store.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes go in first; the EntityInfo registrations below tie each Java type to
        // the entity of the same name in those bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Eight entities are registered here, one for each buildEntity method called in
        // getModel().
        builder.entity(ADSlider_.__INSTANCE);
        builder.entity(Cardlist_.__INSTANCE);
        builder.entity(Coupon_.__INSTANCE);
        builder.entity(GYGSlider_.__INSTANCE);
        builder.entity(GameData_.__INSTANCE);
        builder.entity(HomeGame_.__INSTANCE);
        builder.entity(MyIntegralBean_.__INSTANCE);
        builder.entity(Slider_.__INSTANCE);
        return builder;
    }

    /**
     * Produces the serialised schema that BoxStoreBuilder consumes; the bytes come only from
     * modelBuilder.build() once every entity has called entityDone().
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id and uid are the same pair ADSlider declares (13 and its uid), the
        // highest entity id used in this model; keeping it lets ObjectBox assign new ids above it
        // instead of reusing one.
        modelBuilder.lastEntityId(13, 1200939277432284718L);
        // Index id 4 with this uid is the index declared on Slider.group, the highest of the four
        // index ids used (Coupon 1, GameData 2, HomeGame 3, Slider 4).
        modelBuilder.lastIndexId(4, 4940360622978824990L);
        // Records the relation id high-water mark alongside the entity and index ones, so any
        // relation added later is numbered above 7.
        modelBuilder.lastRelationId(7, 6798125988100942436L);
        // Entities are added in the same order as in builder(); each call must finish with
        // entityDone() before the next entity starts.
        buildEntityADSlider(modelBuilder);
        buildEntityCardlist(modelBuilder);
        buildEntityCoupon(modelBuilder);
        buildEntityGYGSlider(modelBuilder);
        buildEntityGameData(modelBuilder);
        buildEntityHomeGame(modelBuilder);
        buildEntityMyIntegralBean(modelBuilder);
        buildEntitySlider(modelBuilder);
        // Serialisation happens once, after all eight entities are declared; anything added to
        // modelBuilder after this line would not reach the store.
        return modelBuilder.build();
    }

    /**
     * ADSlider's schema has twenty properties numbered 1 to 20 with no gaps, declared in id order.
     */
    private static void buildEntityADSlider(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ADSlider");
        // The entity id 13 and its uid must equal the lastEntityId pair in getModel();
        // lastPropertyId 20 matches id_value, the highest property id below.
        entityBuilder.id(13, 1200939277432284718L).lastPropertyId(20, 1970118555674170307L);
        // The Long property flagged ID is the object key; ObjectBox treats an id of 0 on put as a
        // new object and assigns the next key.
        entityBuilder.property("id", PropertyType.Long).id(1, 2696948939827668438L).flags(PropertyFlags.ID);
        // NON_PRIMITIVE_TYPE marks the Java field as a boxed type such as Integer or Long, so a
        // null value can be stored and read back as null rather than 0.
        entityBuilder.property("num_id", PropertyType.Int).id(2, 1084273096751051007L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("title2_color", PropertyType.String).id(3, 5047914312101253583L);
        // Here begintime and endtime are Long, while Cardlist and Coupon declare same-named
        // properties as String; the type is set per entity, so values cannot be compared across
        // them without conversion.
        entityBuilder.property("begintime", PropertyType.Long).id(4, 7522807494156478075L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("endtime", PropertyType.Long).id(5, 9208076738513707600L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("pic", PropertyType.String).id(6, 5284372575324477042L);
        entityBuilder.property("background", PropertyType.String).id(7, 7793606548438494482L);
        entityBuilder.property("jump_target", PropertyType.String).id(8, 8823537675104369752L);
        entityBuilder.property("title", PropertyType.String).id(9, 9196372468184371222L);
        entityBuilder.property("appid", PropertyType.Int).id(10, 1077521952477349469L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("title_1", PropertyType.String).id(11, 384700396017275940L);
        entityBuilder.property("video_url", PropertyType.String).id(12, 2450465740860109038L);
        entityBuilder.property("client_type", PropertyType.Int).id(13, 936833154024644540L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("type", PropertyType.Int).id(14, 7539214635057294640L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("region", PropertyType.Int).id(15, 3126864880111685645L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("position", PropertyType.Int).id(16, 8113195395408075367L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("page_type", PropertyType.String).id(17, 7229520112461534588L);
        entityBuilder.property("title_color", PropertyType.String).id(18, 6764688394614877121L);
        entityBuilder.property("title2", PropertyType.String).id(19, 6931529122323923616L);
        // Property ids are fixed once stored; a new ADSlider field would take id 21 and
        // lastPropertyId would have to rise to match.
        entityBuilder.property("id_value", PropertyType.Int).id(20, 1970118555674170307L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();
    }

    /**
     * Cardlist keeps almost everything as String, including begintime, endtime, sort and counts,
     * with only the key, gameid and cardkucun stored as numbers.
     */
    private static void buildEntityCardlist(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Cardlist");
        // The last property id 20 belongs to label, the last property declared.
        entityBuilder.id(1, 7394801983780237338L).lastPropertyId(20, 8412042649214311323L);
        entityBuilder.property("id", PropertyType.Long).id(1, 6072489482877838085L).flags(PropertyFlags.ID);
        entityBuilder.property("cardid", PropertyType.String).id(2, 4557246298645039052L);
        // gameid is a boxed Int here with no index, unlike Coupon and GameData, so lookups by it
        // on Cardlist scan rather than use an index.
        entityBuilder.property("gameid", PropertyType.Int).id(3, 7591755345225505578L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("cardname", PropertyType.String).id(4, 285119255480077245L);
        entityBuilder.property("begintime", PropertyType.String).id(5, 2700600600512241394L);
        entityBuilder.property("endtime", PropertyType.String).id(6, 6099778672013965976L);
        entityBuilder.property("sort", PropertyType.String).id(7, 6978781869853463391L);
        entityBuilder.property("cardusage", PropertyType.String).id(8, 4271730081476457601L);
        entityBuilder.property("cardcontent", PropertyType.String).id(9, 6885197762812785693L);
        entityBuilder.property("cardcountall", PropertyType.String).id(10, 4653437427760718592L);
        entityBuilder.property("cardkucun", PropertyType.Int).id(11, 849353349894029472L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("needPayTotal", PropertyType.String).id(12, 1357656268238274642L);
        entityBuilder.property("cardType", PropertyType.String).id(13, 7892870090382039113L);
        entityBuilder.property("needPayType", PropertyType.String).id(14, 4640240995964969325L);
        entityBuilder.property("needPayBegin", PropertyType.String).id(15, 4425080888501065991L);
        entityBuilder.property("needPayEnd", PropertyType.String).id(16, 7352392534282090437L);
        entityBuilder.property("commonCard", PropertyType.String).id(17, 2146629266333822015L);
        entityBuilder.property("youxiaoqi", PropertyType.String).id(18, 8455974100890074228L);
        entityBuilder.property("libaokucun", PropertyType.String).id(19, 8758966285134579717L);
        entityBuilder.property("label", PropertyType.String).id(20, 8412042649214311323L);
        entityBuilder.entityDone();
    }

    /**
     * Coupon declares twenty properties in id order; gameid is the only indexed one.
     */
    private static void buildEntityCoupon(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Coupon");
        // lastPropertyId 20 matches status, the final property.
        entityBuilder.id(2, 7213918945154019208L).lastPropertyId(20, 5056874403708181412L);
        entityBuilder.property("id", PropertyType.Long).id(1, 729269229583258091L).flags(PropertyFlags.ID);
        entityBuilder.property("couponId", PropertyType.String).id(2, 8731084638432311315L);
        // INDEXED combined with indexId(1, …) gives gameid its own index; index ids are numbered
        // across the whole model, not per entity, which is why GameData's index is 2.
        entityBuilder.property("gameid", PropertyType.Int).id(3, 1488185051423073946L).flags(PropertyFlags.NON_PRIMITIVE_TYPE | PropertyFlags.INDEXED).indexId(1, 5462473420922080607L);
        entityBuilder.property("gameType", PropertyType.String).id(4, 588529186911279977L);
        // amount, cdt, goodsType, integral, userLimitCount and status are boxed Ints, while the
        // counts totalCount and getCount are Strings.
        entityBuilder.property("amount", PropertyType.Int).id(5, 7598311889491682736L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("cdt", PropertyType.Int).id(6, 3520719030556220018L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("useCdt", PropertyType.String).id(7, 7881259491267338207L);
        entityBuilder.property("useCdt2", PropertyType.String).id(8, 5743692263997863208L);
        entityBuilder.property("couponName", PropertyType.String).id(9, 6226502383103374864L);
        entityBuilder.property("totalCount", PropertyType.String).id(10, 3848346080417600009L);
        entityBuilder.property("getCount", PropertyType.String).id(11, 1826681632820924581L);
        entityBuilder.property("begintime", PropertyType.String).id(12, 4215992847324802775L);
        entityBuilder.property("endtime", PropertyType.String).id(13, 3058970497701461304L);
        entityBuilder.property("expiry", PropertyType.String).id(14, 5824087063944074892L);
        entityBuilder.property("goodsPic", PropertyType.String).id(15, 1919429918969061620L);
        entityBuilder.property("range", PropertyType.String).id(16, 8732997423601488528L);
        entityBuilder.property("goodsType", PropertyType.Int).id(17, 5071782097397329201L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("integral", PropertyType.Int).id(18, 5428316350796278381L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("userLimitCount", PropertyType.Int).id(19, 1548816424655666819L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("status", PropertyType.Int).id(20, 5056874403708181412L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();
    }

    /**
     * GYGSlider has seven properties declared out of id order: ids 4 to 7 first, then 1, 2 and 3,
     * with the ID property last.
     */
    private static void buildEntityGYGSlider(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GYGSlider");
        // lastPropertyId 7 matches pageType, the highest id even though it is not the last
        // property declared.
        entityBuilder.id(12, 8963524943477563165L).lastPropertyId(7, 1146535909197005822L);
        // USE_NO_ARG_CONSTRUCTOR makes ObjectBox create GYGSlider objects with the no-argument
        // constructor and then fill the fields, rather than calling a constructor that takes all
        // properties; the same flag is set on GameData and Slider.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("clientType", PropertyType.Int).id(4, 8459604000684108172L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("jumpTarget", PropertyType.String).id(5, 8634606502340928913L);
        entityBuilder.property("lbSort", PropertyType.Int).id(6, 6853627653420211311L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("pageType", PropertyType.String).id(7, 1146535909197005822L);
        entityBuilder.property("jump_url", PropertyType.String).id(1, 2200546751592568296L);
        // The property is stored under the name "pic" and also carries "data" as a secondary name;
        // the uid, not either name, is what identifies it in the stored schema.
        entityBuilder.property("pic", PropertyType.String).secondaryName("data").id(2, 8262911485405373309L);
        // The key property has id 3 here, so ID-flagged properties need not be property 1; the
        // flag, not the position, marks the key.
        entityBuilder.property("id", PropertyType.Long).id(3, 129648852128151147L).flags(PropertyFlags.ID);
        entityBuilder.entityDone();
    }

    /**
     * GameData is the largest entity, with forty-six properties numbered 1 to 46 and declared in
     * order.
     */
    private static void buildEntityGameData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GameData");
        // lastPropertyId 46 matches gameinfoPage at the end of the list.
        entityBuilder.id(4, 6366796557250754813L).lastPropertyId(46, 5299744759651566561L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7812386191034972512L).flags(PropertyFlags.ID);
        // gameid is both INDEXED and UNIQUE, so putting a second GameData with a gameid already
        // stored raises a unique-constraint error instead of adding a duplicate row.
        entityBuilder.property("gameid", PropertyType.Int).id(2, 6741009937235048785L).flags(PropertyFlags.NON_PRIMITIVE_TYPE | PropertyFlags.INDEXED | PropertyFlags.UNIQUE).indexId(2, 8969812068509220411L);
        entityBuilder.property("gamename", PropertyType.String).id(3, 793840464659546687L);
        entityBuilder.property("gameshort", PropertyType.String).id(4, 1933576131423346677L);
        entityBuilder.property("gameType", PropertyType.Int).id(5, 2456708631313228820L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("gameicon", PropertyType.String).id(6, 197063702898150340L);
        entityBuilder.property("clientType", PropertyType.Int).id(7, 2166044994457453146L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("videoPic", PropertyType.String).id(8, 7571129027839728329L);
        entityBuilder.property("videoUrl", PropertyType.String).id(9, 784604705892347028L);
        entityBuilder.property("genreStr", PropertyType.String).id(10, 6831335451916127877L);
        entityBuilder.property("payrate", PropertyType.Int).id(11, 2171716733082013181L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // onlineTime is a boxed Long while the rebateFlash begin and end values below are Ints, so
        // the two kinds of time value have different ranges.
        entityBuilder.property("onlineTime", PropertyType.Long).id(12, 7726214415245824700L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("gameSummary", PropertyType.String).id(13, 4065672951060540371L);
        entityBuilder.property("offline", PropertyType.Int).id(14, 2552206063592635484L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("hasCoupon", PropertyType.Int).id(15, 3275402028745106050L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("maxRate", PropertyType.Int).id(16, 8608516056675485126L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("clientPackageName", PropertyType.String).id(17, 1728154440445747110L);
        entityBuilder.property("clientVersionCode", PropertyType.Int).id(18, 7652957603444747940L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("clientSize", PropertyType.String).id(19, 1482775677447129815L);
        entityBuilder.property("clientVersionName", PropertyType.String).id(20, 4990315538082250597L);
        entityBuilder.property("benefitContent", PropertyType.String).id(21, 4660903685817988150L);
        entityBuilder.property("rebateFlashBegin", PropertyType.Int).id(22, 8233978204702125256L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("rebateFlashEnd", PropertyType.Int).id(23, 5256020974771511714L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("rebateFlashContent", PropertyType.String).id(24, 5577768553715793338L);
        entityBuilder.property("rebateContent", PropertyType.String).id(25, 5767096479325629410L);
        // Flex properties store flexible values such as maps or lists in one column; strategy,
        // serverlist and trialInfo are the three Flex properties here.
        entityBuilder.property("strategy", PropertyType.Flex).id(26, 841855325250553691L);
        entityBuilder.property("couponNew", PropertyType.Int).id(27, 4649847343229864131L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("couponAmount", PropertyType.Int).id(28, 883664590172353421L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("couponNum", PropertyType.Int).id(29, 559836290800162089L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // StringVector holds a list of strings in one property; unlike HomeGame's five separate
        // screenshot columns, it has no fixed length.
        entityBuilder.property("screenshot", PropertyType.StringVector).id(30, 1843401586710305401L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("gameDescription", PropertyType.String).id(31, 5931918946310682117L);
        entityBuilder.property("serverlist", PropertyType.Flex).id(32, 6971032108881161977L);
        entityBuilder.property("isFavorite", PropertyType.Int).id(33, 3493552221534898300L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("isIosLost", PropertyType.Int).id(34, 8220079556732306674L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("isPresonSign", PropertyType.Int).id(35, 6115016421326068287L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("needSplitApk", PropertyType.Int).id(36, 1295160680321619978L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("gameDownloadError", PropertyType.String).id(37, 6673131921564291890L);
        entityBuilder.property("gameDownloadUrl", PropertyType.String).id(38, 939872294234797825L);
        entityBuilder.property("gameDownloadPresonalUrl", PropertyType.String).id(39, 7709064410695091680L);
        entityBuilder.property("goodsCount", PropertyType.Int).id(40, 8434516450284512177L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("playCount", PropertyType.Int).id(41, 8753870905743547733L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("answerCount", PropertyType.Int).id(42, 6308149845460545586L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("questionCount", PropertyType.Int).id(43, 1042922766708782507L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("commentCount", PropertyType.Int).id(44, 1514658646111423266L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("trialInfo", PropertyType.Flex).id(45, 6822741511787601447L);
        entityBuilder.property("gameinfoPage", PropertyType.String).id(46, 5299744759651566561L);
        entityBuilder.entityDone();
    }

    /**
     * HomeGame has sixteen properties; ids 1 to 10 and 12 to 16 come first and id 11 (typeId) is
     * declared last.
     */
    private static void buildEntityHomeGame(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeGame");
        // lastPropertyId 16 matches screenshot5 rather than the last declared property, because
        // the highest id is what counts.
        entityBuilder.id(7, 5614297979547731107L).lastPropertyId(16, 2650679952727674638L);
        // begintime below is a boxed Long, as in ADSlider.
        entityBuilder.property("id", PropertyType.Long).id(1, 5483805678561890973L).flags(PropertyFlags.ID);
        entityBuilder.property("begintime", PropertyType.Long).id(2, 698557294828512410L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("gameicon", PropertyType.String).id(3, 1911571305833848433L);
        entityBuilder.property("gameid", PropertyType.Int).id(4, 5253365272127690329L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("gamename", PropertyType.String).id(5, 417725402432788725L);
        entityBuilder.property("pic", PropertyType.String).id(6, 4338523633400228859L);
        entityBuilder.property("integral", PropertyType.Int).id(7, 6759448440487798640L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("intro", PropertyType.String).id(8, 2575821478044201175L);
        entityBuilder.property("lb_sort", PropertyType.Int).id(9, 1576501981421499446L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("num_id", PropertyType.Int).id(10, 6289887208369194029L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // Screenshots are held as five fixed String columns, so a sixth would need a new property
        // with id 17.
        entityBuilder.property("screenshot1", PropertyType.String).id(12, 9055144806516368145L);
        entityBuilder.property("screenshot2", PropertyType.String).id(13, 3131365725195239383L);
        entityBuilder.property("screenshot3", PropertyType.String).id(14, 6565656866800264158L);
        entityBuilder.property("screenshot4", PropertyType.String).id(15, 2546574308074318852L);
        entityBuilder.property("screenshot5", PropertyType.String).id(16, 2650679952727674638L);
        // typeId is indexed with model-wide index id 3, supporting queries that select home games
        // by type.
        entityBuilder.property("typeId", PropertyType.Int).id(11, 3208595534038885356L).flags(PropertyFlags.NON_PRIMITIVE_TYPE | PropertyFlags.INDEXED).indexId(3, 8286507189670406090L);
        entityBuilder.entityDone();
    }

    /**
     * MyIntegralBean has six properties with the ID property declared last, at id 6.
     */
    private static void buildEntityMyIntegralBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MyIntegralBean");
        // lastPropertyId 6 matches the id property.
        entityBuilder.id(9, 7271362902385309263L).lastPropertyId(6, 7941421159876717447L);
        // amount and balance are boxed Ints and add_time a boxed Long, so each can be null
        // independently.
        entityBuilder.property("amount", PropertyType.Int).id(1, 306242782167009812L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("balance", PropertyType.Int).id(2, 6182464311774234551L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("add_time", PropertyType.Long).id(3, 6825449718696470401L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("remark", PropertyType.String).id(4, 2446666657093557769L);
        entityBuilder.property("type_name", PropertyType.String).id(5, 3168131264086865689L);
        entityBuilder.property("id", PropertyType.Long).id(6, 7941421159876717447L).flags(PropertyFlags.ID);
        entityBuilder.entityDone();
    }

    /**
     * Slider has six properties using ids 1, 2, 3, 5, 7 and 8; ids 4 and 6 are not declared here
     * but stay below lastPropertyId, so they are not handed to new properties.
     */
    private static void buildEntitySlider(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Slider");
        // lastPropertyId 8 matches group, the first property declared.
        entityBuilder.id(10, 1569843962259624592L).lastPropertyId(8, 5502460287910031460L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // group carries index id 4, the value getModel() records as lastIndexId, so a new index
        // anywhere in the model would need id 5.
        entityBuilder.property("group", PropertyType.Int).id(8, 5502460287910031460L).flags(PropertyFlags.NON_PRIMITIVE_TYPE | PropertyFlags.INDEXED).indexId(4, 4940360622978824990L);
        entityBuilder.property("jumpTarget", PropertyType.String).id(5, 6814993795642837336L);
        entityBuilder.property("pageType", PropertyType.String).id(7, 7987299782705931298L);
        entityBuilder.property("jump_url", PropertyType.String).id(1, 3100096877293481934L);
        // As in GYGSlider, "pic" is paired with the secondary name "data", and jump_url, pic and
        // id share the same ids 1 to 3 there, though each has its own uid.
        entityBuilder.property("pic", PropertyType.String).secondaryName("data").id(2, 396289211519431764L);
        entityBuilder.property("id", PropertyType.Long).id(3, 5148619693596742631L).flags(PropertyFlags.ID);
        // entityDone() closes Slider, the last entity, after which getModel() serialises the
        // builder.
        entityBuilder.entityDone();
    }

}
