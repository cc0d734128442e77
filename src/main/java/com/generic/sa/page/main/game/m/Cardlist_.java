/*
 * Holds the ObjectBox metadata for gift packs: the entity class and names, twenty Property
 * descriptors, the id property, an id getter and the cursor factory. Each EntityInfo method
 * returns one of these static fields. CardlistCursor takes its cached property ids from the
 * Property fields declared here.
 */
package com.generic.sa.page.main.game.m;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Cardlist". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Cardlist_ implements EntityInfo<Cardlist> {
// @formatter:off
   public static final Class<Cardlist> __ENTITY_CLASS = Cardlist.class;
   /**
    * __INSTANCE must come before the Property fields, which are built with it.
    */
   public static final CursorFactory<Cardlist> __CURSOR_FACTORY = new CardlistCursor.Factory();
   /**
    * One shared getter instance, used by CardlistCursor.getId and returned by getIdGetter.
    */
   static final CardlistIdGetter __ID_GETTER = new CardlistIdGetter();
   public static final Cardlist_ __INSTANCE = new Cardlist_();

   /**
    * id comes first here with ordinal 0 and property id 1, and only id uses the constructor that
    * flags it as the id with database name id. Every property id is its ordinal plus one; label,
    * for example, has ordinal 19 and id 20.
    */
   public static final Property<Cardlist> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
   public static final Property<Cardlist> cardid = new Property<>(__INSTANCE, 1, 2, String.class, "cardid");
   /**
    * gameid is an Integer property with id 3. CardlistCursor writes it only when it is non-null,
    * so a null gameid is stored as absent.
    */
   public static final Property<Cardlist> gameid = new Property<>(__INSTANCE, 2, 3, Integer.class, "gameid");
   public static final Property<Cardlist> cardname = new Property<>(__INSTANCE, 3, 4, String.class, "cardname");
   public static final Property<Cardlist> begintime = new Property<>(__INSTANCE, 4, 5, String.class, "begintime");
   public static final Property<Cardlist> endtime = new Property<>(__INSTANCE, 5, 6, String.class, "endtime");
   public static final Property<Cardlist> sort = new Property<>(__INSTANCE, 6, 7, String.class, "sort");
   public static final Property<Cardlist> cardusage = new Property<>(__INSTANCE, 7, 8, String.class, "cardusage");
   public static final Property<Cardlist> cardcontent = new Property<>(__INSTANCE, 8, 9, String.class, "cardcontent");
   public static final Property<Cardlist> cardcountall = new Property<>(__INSTANCE, 9, 10, String.class, "cardcountall");
   /**
    * cardkucun has ordinal 10, among the strings, even though the cursor writes it in its last
    * chunk together with gameid. The ordinals follow the order of the data class's fields, not the
    * order in which the cursor writes them.
    */
   public static final Property<Cardlist> cardkucun = new Property<>(__INSTANCE, 10, 11, Integer.class, "cardkucun");
   public static final Property<Cardlist> needPayTotal = new Property<>(__INSTANCE, 11, 12, String.class, "needPayTotal");
   public static final Property<Cardlist> cardType = new Property<>(__INSTANCE, 12, 13, String.class, "cardType");
   public static final Property<Cardlist> needPayType = new Property<>(__INSTANCE, 13, 14, String.class, "needPayType");
   public static final Property<Cardlist> needPayBegin = new Property<>(__INSTANCE, 14, 15, String.class, "needPayBegin");
   public static final Property<Cardlist> needPayEnd = new Property<>(__INSTANCE, 15, 16, String.class, "needPayEnd");
   public static final Property<Cardlist> commonCard = new Property<>(__INSTANCE, 16, 17, String.class, "commonCard");
   public static final Property<Cardlist> youxiaoqi = new Property<>(__INSTANCE, 17, 18, String.class, "youxiaoqi");
   public static final Property<Cardlist> libaokucun = new Property<>(__INSTANCE, 18, 19, String.class, "libaokucun");
   public static final Property<Cardlist> label = new Property<>(__INSTANCE, 19, 20, String.class, "label");

    /**
     * The array keeps ordinal order, so __ALL_PROPERTIES[i] has ordinal i. getAllProperties
     * returns this same array object to every caller.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Cardlist>[] __ALL_PROPERTIES = new Property[]{
            id,
            cardid,
            gameid,
            cardname,
            begintime,
            endtime,
            sort,
            cardusage,
            cardcontent,
            cardcountall,
            cardkucun,
            needPayTotal,
            cardType,
            needPayType,
            needPayBegin,
            needPayEnd,
            commonCard,
            youxiaoqi,
            libaokucun,
            label
    };

   public static final Property<Cardlist> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getDbName() {
        // Returns a literal with the same text as __DB_NAME, not the field itself, so the two must
        // be changed together.
        return "Cardlist";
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
    public Class<Cardlist> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Entity id 1 identifies Cardlist in the store's model (see MyObjectBox).
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Cardlist";
    public static final String __DB_NAME = "Cardlist";

    @Override
    public Property<Cardlist>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Cardlist> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Cardlist> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Cardlist> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class CardlistIdGetter implements IdGetter<Cardlist> {
        @Override
        public long getId(Cardlist object) {
            // Reads the Kotlin property, so a pack that has never been put reports its default id
            // 0.
            return object.getId();
        }
    }

}
