/*
 * Writes HomeGame objects into an ObjectBox store by passing their fields to the native cursor
 * over three chained collect calls. HomeGame_ supplies the property ids and the id getter. Each
 * nullable field is paired with its property id, or with 0 when the field is null, so that the
 * store skips it. The first call opens the put, the second continues it, and the last completes it
 * and yields the row id. That id is then written back onto the entity.
 */
package com.generic.sa.page.main.home.m;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write and query HomeGame entities.
 */
public final class HomeGameCursor extends Cursor<HomeGame> {

    /**
     * The store calls this factory through HomeGame_.__CURSOR_FACTORY to open a HomeGameCursor
     * inside a transaction.
     */
    static final class Factory implements CursorFactory<HomeGame> {
        @Override
        public Cursor<HomeGame> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HomeGameCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * This is the same getter instance that HomeGame_.getIdGetter returns, so both read the id
     * through HomeGame.getId.
     */
    private static final HomeGame_.HomeGameIdGetter ID_GETTER = HomeGame_.__ID_GETTER;

    /**
     * These constants hold the Property id, not the ordinal. For example, gameicon is declared
     * with ordinal 2 and id 3, so __ID_gameicon is 3.
     */
    private static final int __ID_gameicon = HomeGame_.gameicon.id;
    private static final int __ID_gamename = HomeGame_.gamename.id;
    private static final int __ID_pic = HomeGame_.pic.id;
    private static final int __ID_intro = HomeGame_.intro.id;
    private static final int __ID_screenshot1 = HomeGame_.screenshot1.id;
    private static final int __ID_screenshot2 = HomeGame_.screenshot2.id;
    private static final int __ID_screenshot3 = HomeGame_.screenshot3.id;
    private static final int __ID_screenshot4 = HomeGame_.screenshot4.id;
    private static final int __ID_screenshot5 = HomeGame_.screenshot5.id;
    private static final int __ID_begintime = HomeGame_.begintime.id;
    private static final int __ID_gameid = HomeGame_.gameid.id;
    private static final int __ID_integral = HomeGame_.integral.id;
    private static final int __ID_lb_sort = HomeGame_.lb_sort.id;
    private static final int __ID_num_id = HomeGame_.num_id.id;
    private static final int __ID_typeId = HomeGame_.typeId.id;

    public HomeGameCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeGame_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeGame entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(HomeGame entity) {
        String gameicon = entity.getGameicon();
        // A null field yields id 0, which tells collect to ignore the paired value. If gameicon is
        // null, __id1 is 0 and the null string is never read.
        int __id1 = gameicon != null ? __ID_gameicon : 0;
        String gamename = entity.getGamename();
        int __id2 = gamename != null ? __ID_gamename : 0;
        String pic = entity.getPic();
        int __id3 = pic != null ? __ID_pic : 0;
        String intro = entity.getIntro();
        int __id4 = intro != null ? __ID_intro : 0;
        // PUT_FLAG_FIRST opens the multi-call put. The entity id is passed as 0 here because only
        // the completing call carries it.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, gameicon, __id2, gamename, __id3, pic, __id4, intro);

        String screenshot1 = entity.getScreenshot1();
        int __id5 = screenshot1 != null ? __ID_screenshot1 : 0;
        String screenshot2 = entity.getScreenshot2();
        int __id6 = screenshot2 != null ? __ID_screenshot2 : 0;
        String screenshot3 = entity.getScreenshot3();
        int __id7 = screenshot3 != null ? __ID_screenshot3 : 0;
        String screenshot4 = entity.getScreenshot4();
        int __id8 = screenshot4 != null ? __ID_screenshot4 : 0;
        // A flag of 0 marks a continuation call. It must come after the PUT_FLAG_FIRST call and
        // before the PUT_FLAG_COMPLETE call.
        collect400000(cursor, 0, 0, __id5, screenshot1, __id6, screenshot2, __id7, screenshot3, __id8, screenshot4);

        String screenshot5 = entity.getScreenshot5();
        int __id9 = screenshot5 != null ? __ID_screenshot5 : 0;
        Long begintime = entity.getBegintime();
        int __id10 = begintime != null ? __ID_begintime : 0;
        Integer gameid = entity.getGameid();
        int __id11 = gameid != null ? __ID_gameid : 0;
        Integer integral = entity.getIntegral();
        int __id12 = integral != null ? __ID_integral : 0;
        Integer lb_sort = entity.getLb_sort();
        int __id13 = lb_sort != null ? __ID_lb_sort : 0;
        Integer num_id = entity.getNum_id();
        int __id14 = num_id != null ? __ID_num_id : 0;
        Integer typeId = entity.getTypeId();
        int __id15 = typeId != null ? __ID_typeId : 0;

        // This call carries the real id and PUT_FLAG_COMPLETE. The unused object slots are padded
        // with 0/null, and the four trailing zeros fill numeric slots with no property. Each boxed
        // value is read only when its id is nonzero, which avoids unboxing null. If gameid is
        // null, __id11 is 0 and a literal 0 is passed instead.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id9, screenshot5, 0, null, 0, null, 0, null,
                __id10, __id10 != 0 ? begintime : 0, __id11, __id11 != 0 ? gameid : 0, __id12, __id12 != 0 ? integral : 0,
                __id13, __id13 != 0 ? lb_sort : 0, __id14, __id14 != 0 ? num_id : 0, __id15, __id15 != 0 ? typeId.intValue() : 0,
                0, 0, 0, 0);
        // The id returned by the store is copied back onto the object. For an entity whose id was
        // 0, this is the newly assigned id.
        entity.setId(__id);
        return __id;
    }
}
