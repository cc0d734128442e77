/*
 * Describes the GameData entity to ObjectBox: its entity id and names, one Property per stored
 * field, the id getter and the cursor factory. Each Property carries an ordinal and a property id.
 * The Property objects are gathered into __ALL_PROPERTIES in ordinal order, and each EntityInfo
 * method hands back one of these statics. GameDataCursor copies each property id from here into
 * put, so changing a number here changes the column a value is written to. The cardlist and
 * coupons fields of GameData have no Property.
 */
package com.generic.sa.page.main.game.m;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.FlexObjectConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import java.util.List;

/**
 * Properties for entity "GameData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GameData_ implements EntityInfo<GameData> {
// @formatter:off
   public static final Class<GameData> __ENTITY_CLASS = GameData.class;
   /**
    * __INSTANCE must come before the Property fields, which are built with it.
    */
   public static final CursorFactory<GameData> __CURSOR_FACTORY = new GameDataCursor.Factory();
   /**
    * GameDataCursor also uses this object as its ID_GETTER, so both read GameData.getId().
    */
   static final GameDataIdGetter __ID_GETTER = new GameDataIdGetter();
   public static final GameData_ __INSTANCE = new GameData_();

   /**
    * strategy, serverlist and trialInfo are Flex properties: the entity holds any Object and
    * FlexObjectConverter turns it into the stored bytes and back. screenshot is a string vector.
    */
   public static final Property<GameData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
   /**
    * Ordinals run 0 to 45 and property ids run 1 to 46, each id one more than its ordinal. For
    * example, gameid has ordinal 1 and id 2, and 2 is what GameDataCursor sends for a non-null
    * gameid.
    */
   public static final Property<GameData> gameid = new Property<>(__INSTANCE, 1, 2, Integer.class, "gameid");
   public static final Property<GameData> gamename = new Property<>(__INSTANCE, 2, 3, String.class, "gamename");
   public static final Property<GameData> gameshort = new Property<>(__INSTANCE, 3, 4, String.class, "gameshort");
   public static final Property<GameData> gameType = new Property<>(__INSTANCE, 4, 5, Integer.class, "gameType");
   public static final Property<GameData> gameicon = new Property<>(__INSTANCE, 5, 6, String.class, "gameicon");
   public static final Property<GameData> clientType = new Property<>(__INSTANCE, 6, 7, Integer.class, "clientType");
   public static final Property<GameData> videoPic = new Property<>(__INSTANCE, 7, 8, String.class, "videoPic");
   public static final Property<GameData> videoUrl = new Property<>(__INSTANCE, 8, 9, String.class, "videoUrl");
   public static final Property<GameData> genreStr = new Property<>(__INSTANCE, 9, 10, String.class, "genreStr");
   public static final Property<GameData> payrate = new Property<>(__INSTANCE, 10, 11, Integer.class, "payrate");
   /**
    * onlineTime is the only Long property; GameDataCursor puts it in the first long slot of its
    * mixed call.
    */
   public static final Property<GameData> onlineTime = new Property<>(__INSTANCE, 11, 12, Long.class, "onlineTime");
   public static final Property<GameData> gameSummary = new Property<>(__INSTANCE, 12, 13, String.class, "gameSummary");
   public static final Property<GameData> offline = new Property<>(__INSTANCE, 13, 14, Integer.class, "offline");
   public static final Property<GameData> hasCoupon = new Property<>(__INSTANCE, 14, 15, Integer.class, "hasCoupon");
   public static final Property<GameData> maxRate = new Property<>(__INSTANCE, 15, 16, Integer.class, "maxRate");
   public static final Property<GameData> clientPackageName = new Property<>(__INSTANCE, 16, 17, String.class, "clientPackageName");
   public static final Property<GameData> clientVersionCode = new Property<>(__INSTANCE, 17, 18, Integer.class, "clientVersionCode");
   public static final Property<GameData> clientSize = new Property<>(__INSTANCE, 18, 19, String.class, "clientSize");
   public static final Property<GameData> clientVersionName = new Property<>(__INSTANCE, 19, 20, String.class, "clientVersionName");
   public static final Property<GameData> benefitContent = new Property<>(__INSTANCE, 20, 21, String.class, "benefitContent");
   public static final Property<GameData> rebateFlashBegin = new Property<>(__INSTANCE, 21, 22, Integer.class, "rebateFlashBegin");
   public static final Property<GameData> rebateFlashEnd = new Property<>(__INSTANCE, 22, 23, Integer.class, "rebateFlashEnd");
   public static final Property<GameData> rebateFlashContent = new Property<>(__INSTANCE, 23, 24, String.class, "rebateFlashContent");
   public static final Property<GameData> rebateContent = new Property<>(__INSTANCE, 24, 25, String.class, "rebateContent");
   /**
    * byte[].class is the stored type, FlexObjectConverter.class is the converter and Object.class
    * is the type on the entity. false says this is not the id, and "strategy" is the column name.
    * Property id 26 is what GameDataCursor sends for a non-null strategy.
    */
   public static final Property<GameData> strategy = new Property<>(__INSTANCE, 25, 26, byte[].class, "strategy", false, "strategy", FlexObjectConverter.class, Object.class);
   public static final Property<GameData> couponNew = new Property<>(__INSTANCE, 26, 27, Integer.class, "couponNew");
   public static final Property<GameData> couponAmount = new Property<>(__INSTANCE, 27, 28, Integer.class, "couponAmount");
   public static final Property<GameData> couponNum = new Property<>(__INSTANCE, 28, 29, Integer.class, "couponNum");
   /**
    * This property is typed List.class and has no converter. GameDataCursor writes it alone with
    * collectStringList, before any other field.
    */
   public static final Property<GameData> screenshot = new Property<>(__INSTANCE, 29, 30, List.class, "screenshot");
   public static final Property<GameData> gameDescription = new Property<>(__INSTANCE, 30, 31, String.class, "gameDescription");
   /**
    * serverlist uses the same Flex setup as strategy, with property id 32.
    */
   public static final Property<GameData> serverlist = new Property<>(__INSTANCE, 31, 32, byte[].class, "serverlist", false, "serverlist", FlexObjectConverter.class, Object.class);
   public static final Property<GameData> isFavorite = new Property<>(__INSTANCE, 32, 33, Integer.class, "isFavorite");
   public static final Property<GameData> isIosLost = new Property<>(__INSTANCE, 33, 34, Integer.class, "isIosLost");
   public static final Property<GameData> isPresonSign = new Property<>(__INSTANCE, 34, 35, Integer.class, "isPresonSign");
   public static final Property<GameData> needSplitApk = new Property<>(__INSTANCE, 35, 36, Integer.class, "needSplitApk");
   public static final Property<GameData> gameDownloadError = new Property<>(__INSTANCE, 36, 37, String.class, "gameDownloadError");
   public static final Property<GameData> gameDownloadUrl = new Property<>(__INSTANCE, 37, 38, String.class, "gameDownloadUrl");
   public static final Property<GameData> gameDownloadPresonalUrl = new Property<>(__INSTANCE, 38, 39, String.class, "gameDownloadPresonalUrl");
   public static final Property<GameData> goodsCount = new Property<>(__INSTANCE, 39, 40, Integer.class, "goodsCount");
   public static final Property<GameData> playCount = new Property<>(__INSTANCE, 40, 41, Integer.class, "playCount");
   public static final Property<GameData> answerCount = new Property<>(__INSTANCE, 41, 42, Integer.class, "answerCount");
   public static final Property<GameData> questionCount = new Property<>(__INSTANCE, 42, 43, Integer.class, "questionCount");
   public static final Property<GameData> commentCount = new Property<>(__INSTANCE, 43, 44, Integer.class, "commentCount");
   /**
    * trialInfo uses the same Flex setup as strategy, with property id 45. GameDataCursor sends it
    * in the same call as strategy and serverlist.
    */
   public static final Property<GameData> trialInfo = new Property<>(__INSTANCE, 44, 45, byte[].class, "trialInfo", false, "trialInfo", FlexObjectConverter.class, Object.class);
   public static final Property<GameData> gameinfoPage = new Property<>(__INSTANCE, 45, 46, String.class, "gameinfoPage");

    /**
     * The array follows the ordinals, so __ALL_PROPERTIES[n] has ordinal n; for example, [29] is
     * screenshot and [45] is gameinfoPage.
     */
    @SuppressWarnings("unchecked")
    public static final Property<GameData>[] __ALL_PROPERTIES = new Property[]{
            id,
            gameid,
            gamename,
            gameshort,
            gameType,
            gameicon,
            clientType,
            videoPic,
            videoUrl,
            genreStr,
            payrate,
            onlineTime,
            gameSummary,
            offline,
            hasCoupon,
            maxRate,
            clientPackageName,
            clientVersionCode,
            clientSize,
            clientVersionName,
            benefitContent,
            rebateFlashBegin,
            rebateFlashEnd,
            rebateFlashContent,
            rebateContent,
            strategy,
            couponNew,
            couponAmount,
            couponNum,
            screenshot,
            gameDescription,
            serverlist,
            isFavorite,
            isIosLost,
            isPresonSign,
            needSplitApk,
            gameDownloadError,
            gameDownloadUrl,
            gameDownloadPresonalUrl,
            goodsCount,
            playCount,
            answerCount,
            questionCount,
            commentCount,
            trialInfo,
            gameinfoPage
    };

   /**
    * getIdProperty returns this field, which points at the one Property built with the key flag
    * set.
    */
   public static final Property<GameData> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getDbName() {
        // This returns a literal with the same text as __DB_NAME and __ENTITY_NAME, not the
        // constant, so editing either constant leaves this value unchanged.
        return "GameData";
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GameData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Entity id 4 identifies GameData in the store's model (see MyObjectBox).
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "GameData";
    public static final String __DB_NAME = "GameData";

    @Override
    public Property<GameData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GameData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GameData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GameData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * For a GameData that has not been put yet this returns the default 0, which
     * GameDataCursor.put passes on so the store assigns a new id.
     */
    static final class GameDataIdGetter implements IdGetter<GameData> {
        @Override
        public long getId(GameData object) {
            return object.getId();
        }
    }

}
