/*
 * Writes GameData objects into the ObjectBox store. GameData_.__CURSOR_FACTORY holds a Factory
 * that makes a GameDataCursor for a transaction and native cursor handle. put reads every getter
 * and pairs each non-null value with the property id copied from GameData_. It turns the three
 * Any-typed fields into bytes with this cursor's own FlexObjectConverter objects, then sends
 * everything to native code in batches grouped by slot type. The id the store returns is set on
 * the entity, and getId reads it back.
 */
package com.generic.sa.page.main.game.m;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.FlexObjectConverter;
import io.objectbox.internal.CursorFactory;
import java.util.List;

/**
 * Cursor to write and query GameData entities.
 */
public final class GameDataCursor extends Cursor<GameData> {

    /**
     * Each createCursor call makes a new cursor, so each cursor gets its own three converters.
     */
    static final class Factory implements CursorFactory<GameData> {
        @Override
        public Cursor<GameData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GameDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * This is the same object as GameData_.__ID_GETTER, so put and the entity info read the same
     * id field.
     */
    private static final GameData_.GameDataIdGetter ID_GETTER = GameData_.__ID_GETTER;

    /**
     * These are property ids copied from GameData_, which numbers them 1 to 46, so 0 is free to
     * mean absent in put. For example, __ID_screenshot is 30 and __ID_commentCount is 44.
     */
    private static final int __ID_screenshot = GameData_.screenshot.id;
    private static final int __ID_gamename = GameData_.gamename.id;
    private static final int __ID_gameshort = GameData_.gameshort.id;
    private static final int __ID_gameicon = GameData_.gameicon.id;
    private static final int __ID_videoPic = GameData_.videoPic.id;
    private static final int __ID_strategy = GameData_.strategy.id;
    private static final int __ID_serverlist = GameData_.serverlist.id;
    private static final int __ID_trialInfo = GameData_.trialInfo.id;
    private static final int __ID_videoUrl = GameData_.videoUrl.id;
    private static final int __ID_genreStr = GameData_.genreStr.id;
    private static final int __ID_gameSummary = GameData_.gameSummary.id;
    private static final int __ID_clientPackageName = GameData_.clientPackageName.id;
    private static final int __ID_clientSize = GameData_.clientSize.id;
    private static final int __ID_clientVersionName = GameData_.clientVersionName.id;
    private static final int __ID_benefitContent = GameData_.benefitContent.id;
    private static final int __ID_rebateFlashContent = GameData_.rebateFlashContent.id;
    private static final int __ID_rebateContent = GameData_.rebateContent.id;
    private static final int __ID_gameDescription = GameData_.gameDescription.id;
    private static final int __ID_gameDownloadError = GameData_.gameDownloadError.id;
    private static final int __ID_gameDownloadUrl = GameData_.gameDownloadUrl.id;
    private static final int __ID_gameDownloadPresonalUrl = GameData_.gameDownloadPresonalUrl.id;
    private static final int __ID_gameinfoPage = GameData_.gameinfoPage.id;
    /**
     * onlineTime is the only Long column. From here down the ids belong to the numeric fields,
     * which put sends after all the strings.
     */
    private static final int __ID_onlineTime = GameData_.onlineTime.id;
    private static final int __ID_gameid = GameData_.gameid.id;
    private static final int __ID_gameType = GameData_.gameType.id;
    private static final int __ID_clientType = GameData_.clientType.id;
    private static final int __ID_payrate = GameData_.payrate.id;
    private static final int __ID_offline = GameData_.offline.id;
    private static final int __ID_hasCoupon = GameData_.hasCoupon.id;
    private static final int __ID_maxRate = GameData_.maxRate.id;
    private static final int __ID_clientVersionCode = GameData_.clientVersionCode.id;
    private static final int __ID_rebateFlashBegin = GameData_.rebateFlashBegin.id;
    private static final int __ID_rebateFlashEnd = GameData_.rebateFlashEnd.id;
    private static final int __ID_couponNew = GameData_.couponNew.id;
    private static final int __ID_couponAmount = GameData_.couponAmount.id;
    private static final int __ID_couponNum = GameData_.couponNum.id;
    private static final int __ID_isFavorite = GameData_.isFavorite.id;
    private static final int __ID_isIosLost = GameData_.isIosLost.id;
    private static final int __ID_isPresonSign = GameData_.isPresonSign.id;
    private static final int __ID_needSplitApk = GameData_.needSplitApk.id;
    private static final int __ID_goodsCount = GameData_.goodsCount.id;
    private static final int __ID_playCount = GameData_.playCount.id;
    private static final int __ID_answerCount = GameData_.answerCount.id;
    private static final int __ID_questionCount = GameData_.questionCount.id;
    private static final int __ID_commentCount = GameData_.commentCount.id;

    /**
     * There is one converter per Flex column, held by this cursor instance; put calls a converter
     * only for a non-null value.
     */
    private final FlexObjectConverter strategyConverter = new FlexObjectConverter();
    private final FlexObjectConverter serverlistConverter = new FlexObjectConverter();
    private final FlexObjectConverter trialInfoConverter = new FlexObjectConverter();

    /**
     * GameData_.__INSTANCE gives the base Cursor the property list and id getter of GameData.
     */
    public GameDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GameData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GameData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes in eleven chunks: the string list first, with PUT_FLAG_FIRST, and only the last with the
     * entity id and PUT_FLAG_COMPLETE. A null field is sent with property id 0 and so stored as
     * absent. The Flex fields go through their converters into the byte-array slots, and the
     * Integer fields not in int slots go in long slots.
     */
    @Override
    public long put(GameData entity) {
        // The string list needs a call of its own, so it opens the put. A null list is sent with
        // id 0, just like a null string.
        List<String> screenshot = entity.getScreenshot();
        int __id1 = screenshot != null ? __ID_screenshot : 0;
        collectStringList(cursor, 0, PUT_FLAG_FIRST, __id1, screenshot);

        String gamename = entity.getGamename();
        int __id2 = gamename != null ? __ID_gamename : 0;
        String gameshort = entity.getGameshort();
        int __id3 = gameshort != null ? __ID_gameshort : 0;
        String gameicon = entity.getGameicon();
        int __id4 = gameicon != null ? __ID_gameicon : 0;
        String videoPic = entity.getVideoPic();
        int __id5 = videoPic != null ? __ID_videoPic : 0;
        // These three are Object here because the Kotlin fields are Any?. Each value has to be of
        // a type FlexObjectConverter can encode, such as a map, list, string or number.
        Object strategy = entity.getStrategy();
        int __id6 = strategy != null ? __ID_strategy : 0;
        Object serverlist = entity.getServerlist();
        int __id7 = serverlist != null ? __ID_serverlist : 0;
        Object trialInfo = entity.getTrialInfo();
        int __id8 = trialInfo != null ? __ID_trialInfo : 0;
        // This call takes four string slots and three byte-array slots. A converter runs only when
        // its id is nonzero, so a null Flex field sends 0, null and its converter is never handed
        // null.
        collect430000(cursor, 0, 0,
                __id2, gamename,
                __id3, gameshort,
                __id4, gameicon,
                __id5, videoPic,
                __id6, __id6 != 0 ? strategyConverter.convertToDatabaseValue(strategy) : null,
                __id7, __id7 != 0 ? serverlistConverter.convertToDatabaseValue(serverlist) : null,
                __id8, __id8 != 0 ? trialInfoConverter.convertToDatabaseValue(trialInfo) : null);

        String videoUrl = entity.getVideoUrl();
        int __id9 = videoUrl != null ? __ID_videoUrl : 0;
        String genreStr = entity.getGenreStr();
        int __id10 = genreStr != null ? __ID_genreStr : 0;
        String gameSummary = entity.getGameSummary();
        int __id11 = gameSummary != null ? __ID_gameSummary : 0;
        String clientPackageName = entity.getClientPackageName();
        int __id12 = clientPackageName != null ? __ID_clientPackageName : 0;
        // The next three calls take four strings each. Together with the four in the call above
        // they make sixteen, which leaves two strings for the mixed call below.
        collect400000(cursor, 0, 0, __id9, videoUrl, __id10, genreStr, __id11, gameSummary, __id12, clientPackageName);

        String clientSize = entity.getClientSize();
        int __id13 = clientSize != null ? __ID_clientSize : 0;
        String clientVersionName = entity.getClientVersionName();
        int __id14 = clientVersionName != null ? __ID_clientVersionName : 0;
        String benefitContent = entity.getBenefitContent();
        int __id15 = benefitContent != null ? __ID_benefitContent : 0;
        String rebateFlashContent = entity.getRebateFlashContent();
        int __id16 = rebateFlashContent != null ? __ID_rebateFlashContent : 0;
        collect400000(cursor, 0, 0, __id13, clientSize, __id14, clientVersionName, __id15, benefitContent, __id16, rebateFlashContent);

        String rebateContent = entity.getRebateContent();
        int __id17 = rebateContent != null ? __ID_rebateContent : 0;
        String gameDescription = entity.getGameDescription();
        int __id18 = gameDescription != null ? __ID_gameDescription : 0;
        String gameDownloadError = entity.getGameDownloadError();
        int __id19 = gameDownloadError != null ? __ID_gameDownloadError : 0;
        String gameDownloadUrl = entity.getGameDownloadUrl();
        int __id20 = gameDownloadUrl != null ? __ID_gameDownloadUrl : 0;
        collect400000(cursor, 0, 0, __id17, rebateContent, __id18, gameDescription, __id19, gameDownloadError, __id20, gameDownloadUrl);

        String gameDownloadPresonalUrl = entity.getGameDownloadPresonalUrl();
        int __id21 = gameDownloadPresonalUrl != null ? __ID_gameDownloadPresonalUrl : 0;
        String gameinfoPage = entity.getGameinfoPage();
        int __id22 = gameinfoPage != null ? __ID_gameinfoPage : 0;
        Long onlineTime = entity.getOnlineTime();
        int __id23 = onlineTime != null ? __ID_onlineTime : 0;
        Integer gameid = entity.getGameid();
        int __id24 = gameid != null ? __ID_gameid : 0;
        Integer gameType = entity.getGameType();
        int __id25 = gameType != null ? __ID_gameType : 0;
        Integer clientType = entity.getClientType();
        int __id26 = clientType != null ? __ID_clientType : 0;
        Integer payrate = entity.getPayrate();
        int __id27 = payrate != null ? __ID_payrate : 0;
        Integer offline = entity.getOffline();
        int __id28 = offline != null ? __ID_offline : 0;
        // collect313311 takes three strings, one byte array, three longs, three ints, one float
        // and one double, in that order. Only two string slots are used, plus the longs
        // onlineTime, gameid and gameType and the ints clientType, payrate and offline. Every
        // unused slot is passed as id 0 with a null or 0 value. gameid and gameType unbox to int
        // and widen to long, while intValue hands the int slots a plain int.
        collect313311(cursor, 0, 0,
                __id21, gameDownloadPresonalUrl, __id22, gameinfoPage, 0, null, 0, null,
                __id23, __id23 != 0 ? onlineTime : 0, __id24, __id24 != 0 ? gameid : 0, __id25, __id25 != 0 ? gameType : 0,
                __id26, __id26 != 0 ? clientType.intValue() : 0, __id27, __id27 != 0 ? payrate.intValue() : 0, __id28, __id28 != 0 ? offline.intValue() : 0,
                0, 0, 0, 0);

        Integer hasCoupon = entity.getHasCoupon();
        int __id29 = hasCoupon != null ? __ID_hasCoupon : 0;
        Integer maxRate = entity.getMaxRate();
        int __id30 = maxRate != null ? __ID_maxRate : 0;
        Integer clientVersionCode = entity.getClientVersionCode();
        int __id31 = clientVersionCode != null ? __ID_clientVersionCode : 0;
        Integer rebateFlashBegin = entity.getRebateFlashBegin();
        int __id32 = rebateFlashBegin != null ? __ID_rebateFlashBegin : 0;
        // The remaining seventeen Integers go into long slots four at a time. The != 0 guard keeps
        // a null Integer from being unboxed, which would throw NullPointerException.
        collect004000(cursor, 0, 0,
                __id29, __id29 != 0 ? hasCoupon : 0, __id30, __id30 != 0 ? maxRate : 0, __id31, __id31 != 0 ? clientVersionCode : 0, __id32, __id32 != 0 ? rebateFlashBegin : 0);

        Integer rebateFlashEnd = entity.getRebateFlashEnd();
        int __id33 = rebateFlashEnd != null ? __ID_rebateFlashEnd : 0;
        Integer couponNew = entity.getCouponNew();
        int __id34 = couponNew != null ? __ID_couponNew : 0;
        Integer couponAmount = entity.getCouponAmount();
        int __id35 = couponAmount != null ? __ID_couponAmount : 0;
        Integer couponNum = entity.getCouponNum();
        int __id36 = couponNum != null ? __ID_couponNum : 0;
        collect004000(cursor, 0, 0,
                __id33, __id33 != 0 ? rebateFlashEnd : 0, __id34, __id34 != 0 ? couponNew : 0, __id35, __id35 != 0 ? couponAmount : 0, __id36, __id36 != 0 ? couponNum : 0);

        // Kotlin names the getter of a property that starts with "is" after the property itself.
        // So isFavorite, isIosLost and isPresonSign are read with isX() rather than getIsX().
        Integer isFavorite = entity.isFavorite();
        int __id37 = isFavorite != null ? __ID_isFavorite : 0;
        Integer isIosLost = entity.isIosLost();
        int __id38 = isIosLost != null ? __ID_isIosLost : 0;
        Integer isPresonSign = entity.isPresonSign();
        int __id39 = isPresonSign != null ? __ID_isPresonSign : 0;
        Integer needSplitApk = entity.getNeedSplitApk();
        int __id40 = needSplitApk != null ? __ID_needSplitApk : 0;
        collect004000(cursor, 0, 0,
                __id37, __id37 != 0 ? isFavorite : 0, __id38, __id38 != 0 ? isIosLost : 0, __id39, __id39 != 0 ? isPresonSign : 0, __id40, __id40 != 0 ? needSplitApk : 0);

        Integer goodsCount = entity.getGoodsCount();
        int __id41 = goodsCount != null ? __ID_goodsCount : 0;
        Integer playCount = entity.getPlayCount();
        int __id42 = playCount != null ? __ID_playCount : 0;
        Integer answerCount = entity.getAnswerCount();
        int __id43 = answerCount != null ? __ID_answerCount : 0;
        Integer questionCount = entity.getQuestionCount();
        int __id44 = questionCount != null ? __ID_questionCount : 0;
        collect004000(cursor, 0, 0,
                __id41, __id41 != 0 ? goodsCount : 0, __id42, __id42 != 0 ? playCount : 0, __id43, __id43 != 0 ? answerCount : 0, __id44, __id44 != 0 ? questionCount : 0);

        // commentCount is the seventeenth and last Integer, so it goes alone in the final call,
        // followed by three empty 0, 0 pairs.
        Integer commentCount = entity.getCommentCount();
        int __id45 = commentCount != null ? __ID_commentCount : 0;
        // A GameData built with the default id 0 gets a new id from the store here. A nonzero id
        // puts the object under that id, replacing whatever was stored there.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id45, __id45 != 0 ? commentCount : 0, 0, 0, 0, 0, 0, 0);

        // The returned id is written back, so a later put of the same object updates it.
        entity.setId(__id);
        return __id;
    }
}
