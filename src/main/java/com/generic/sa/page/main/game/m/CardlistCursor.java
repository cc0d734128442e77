/*
 * Persists gift-pack records in the ObjectBox store. A nested factory builds the cursor for a
 * transaction, and static fields cache each property id from Cardlist_ once. put spreads the
 * entity's seventeen strings and two ints over five collect calls on the same native cursor
 * handle. The calls must run in this order within one put, because only the last one carries the
 * entity id and returns the id the store settles on.
 */
package com.generic.sa.page.main.game.m;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write and query Cardlist entities.
 */
public final class CardlistCursor extends Cursor<Cardlist> {

    /**
     * Reached through Cardlist_.__CURSOR_FACTORY. Each call wraps the given transaction and native
     * cursor handle in a new CardlistCursor.
     */
    static final class Factory implements CursorFactory<Cardlist> {
        @Override
        public Cursor<Cardlist> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CardlistCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Cardlist_.CardlistIdGetter ID_GETTER = Cardlist_.__ID_GETTER;

    /**
     * These ids are resolved once when the class loads, so put uses cached ints instead of reading
     * the Property objects on every write.
     */
    private static final int __ID_cardid = Cardlist_.cardid.id;
    private static final int __ID_cardname = Cardlist_.cardname.id;
    private static final int __ID_begintime = Cardlist_.begintime.id;
    private static final int __ID_endtime = Cardlist_.endtime.id;
    private static final int __ID_sort = Cardlist_.sort.id;
    private static final int __ID_cardusage = Cardlist_.cardusage.id;
    private static final int __ID_cardcontent = Cardlist_.cardcontent.id;
    private static final int __ID_cardcountall = Cardlist_.cardcountall.id;
    private static final int __ID_needPayTotal = Cardlist_.needPayTotal.id;
    private static final int __ID_cardType = Cardlist_.cardType.id;
    private static final int __ID_needPayType = Cardlist_.needPayType.id;
    private static final int __ID_needPayBegin = Cardlist_.needPayBegin.id;
    private static final int __ID_needPayEnd = Cardlist_.needPayEnd.id;
    private static final int __ID_commonCard = Cardlist_.commonCard.id;
    private static final int __ID_youxiaoqi = Cardlist_.youxiaoqi.id;
    private static final int __ID_libaokucun = Cardlist_.libaokucun.id;
    private static final int __ID_label = Cardlist_.label.id;
    private static final int __ID_gameid = Cardlist_.gameid.id;
    private static final int __ID_cardkucun = Cardlist_.cardkucun.id;

    public CardlistCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Cardlist_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Cardlist entity) {
        // Delegates to the shared id getter, which returns the entity's own id field.
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes in five chunks: the first carries PUT_FLAG_FIRST, only the last the entity id and
     * PUT_FLAG_COMPLETE. A null field is sent with property id 0 and so stored as absent. gameid and
     * cardkucun go in long slots.
     */
    @Override
    public long put(Cardlist entity) {
        String cardid = entity.getCardid();
        int __id1 = cardid != null ? __ID_cardid : 0;
        String cardname = entity.getCardname();
        int __id2 = cardname != null ? __ID_cardname : 0;
        String begintime = entity.getBegintime();
        int __id3 = begintime != null ? __ID_begintime : 0;
        String endtime = entity.getEndtime();
        int __id4 = endtime != null ? __ID_endtime : 0;
        // Each collect400000 takes four id/string pairs. Every chunk before the last passes key 0,
        // because the record's id is given only in the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, cardid, __id2, cardname, __id3, begintime, __id4, endtime);

        String sort = entity.getSort();
        int __id5 = sort != null ? __ID_sort : 0;
        String cardusage = entity.getCardusage();
        int __id6 = cardusage != null ? __ID_cardusage : 0;
        String cardcontent = entity.getCardcontent();
        int __id7 = cardcontent != null ? __ID_cardcontent : 0;
        String cardcountall = entity.getCardcountall();
        int __id8 = cardcountall != null ? __ID_cardcountall : 0;
        // The middle chunks pass flags 0, so they neither start nor finish the put; they only add
        // fields to the one already started.
        collect400000(cursor, 0, 0, __id5, sort, __id6, cardusage, __id7, cardcontent, __id8, cardcountall);

        String needPayTotal = entity.getNeedPayTotal();
        int __id9 = needPayTotal != null ? __ID_needPayTotal : 0;
        String cardType = entity.getCardType();
        int __id10 = cardType != null ? __ID_cardType : 0;
        String needPayType = entity.getNeedPayType();
        int __id11 = needPayType != null ? __ID_needPayType : 0;
        String needPayBegin = entity.getNeedPayBegin();
        int __id12 = needPayBegin != null ? __ID_needPayBegin : 0;
        collect400000(cursor, 0, 0, __id9, needPayTotal, __id10, cardType, __id11, needPayType, __id12, needPayBegin);

        String needPayEnd = entity.getNeedPayEnd();
        int __id13 = needPayEnd != null ? __ID_needPayEnd : 0;
        String commonCard = entity.getCommonCard();
        int __id14 = commonCard != null ? __ID_commonCard : 0;
        String youxiaoqi = entity.getYouxiaoqi();
        int __id15 = youxiaoqi != null ? __ID_youxiaoqi : 0;
        String libaokucun = entity.getLibaokucun();
        int __id16 = libaokucun != null ? __ID_libaokucun : 0;
        collect400000(cursor, 0, 0, __id13, needPayEnd, __id14, commonCard, __id15, youxiaoqi, __id16, libaokucun);

        // The last chunk carries label as its only string. Its other two string pairs and the
        // byte-array pair are sent as 0, null, so nothing is written for them.
        String label = entity.getLabel();
        int __id17 = label != null ? __ID_label : 0;
        Integer gameid = entity.getGameid();
        int __id18 = gameid != null ? __ID_gameid : 0;
        Integer cardkucun = entity.getCardkucun();
        int __id19 = cardkucun != null ? __ID_cardkucun : 0;
        // With gameid null, __id18 is 0 and the value slot gets a literal 0 without unboxing, so
        // no NullPointerException occurs. With gameid 7, the pair becomes property id 3 and 7.
        // Every pair after cardkucun is 0, 0, so no further field is written.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id17, label, 0, null, 0, null, 0, null,
                __id18, __id18 != 0 ? gameid : 0, __id19, __id19 != 0 ? cardkucun : 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // The returned id is written back, so a later put of the same object updates it.
        entity.setId(__id);
        return __id;
    }
}
