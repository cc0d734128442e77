/*
 * Describes the HomeGame entity to ObjectBox: its database name, its entity id, one Property per
 * stored field, the id property, and how to get an id and a cursor. The store reads these through
 * the EntityInfo methods, and HomeGameCursor reads the static Property ids when writing. The
 * static fields refer to each other, so their declaration order decides what is set when each one
 * is built.
 */
package com.generic.sa.page.main.home.m;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HomeGame". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeGame_ implements EntityInfo<HomeGame> {
// @formatter:off
   public static final Class<HomeGame> __ENTITY_CLASS = HomeGame.class;
   /**
    * Creating this factory needs HomeGameCursor.Factory, which opens cursors that write through
    * the ids below.
    */
   public static final CursorFactory<HomeGame> __CURSOR_FACTORY = new HomeGameCursor.Factory();
   /**
    * HomeGameCursor copies this into its ID_GETTER, so both classes share one instance.
    */
   static final HomeGameIdGetter __ID_GETTER = new HomeGameIdGetter();
   /**
    * This must be declared before the Property fields, because they pass __INSTANCE to their
    * constructors. Static fields initialize in text order, so moving it lower would hand them
    * null.
    */
   public static final HomeGame_ __INSTANCE = new HomeGame_();

   /**
    * The arguments are ordinal, property id, Java type, name, an id flag and a database name. Only
    * this field is flagged as the id.
    */
   public static final Property<HomeGame> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
   public static final Property<HomeGame> begintime = new Property<>(__INSTANCE, 1, 2, Long.class, "begintime");
   public static final Property<HomeGame> gameicon = new Property<>(__INSTANCE, 2, 3, String.class, "gameicon");
   public static final Property<HomeGame> gameid = new Property<>(__INSTANCE, 3, 4, Integer.class, "gameid");
   public static final Property<HomeGame> gamename = new Property<>(__INSTANCE, 4, 5, String.class, "gamename");
   public static final Property<HomeGame> pic = new Property<>(__INSTANCE, 5, 6, String.class, "pic");
   public static final Property<HomeGame> integral = new Property<>(__INSTANCE, 6, 7, Integer.class, "integral");
   public static final Property<HomeGame> intro = new Property<>(__INSTANCE, 7, 8, String.class, "intro");
   public static final Property<HomeGame> lb_sort = new Property<>(__INSTANCE, 8, 9, Integer.class, "lb_sort");
   public static final Property<HomeGame> num_id = new Property<>(__INSTANCE, 9, 10, Integer.class, "num_id");
   /**
    * From here on, the ordinal and the id diverge: screenshot1 has ordinal 10 but id 12, and
    * typeId has ordinal 15 but id 11. The cursor writes by id, so a typeId value is stored under
    * 11.
    */
   public static final Property<HomeGame> screenshot1 = new Property<>(__INSTANCE, 10, 12, String.class, "screenshot1");
   public static final Property<HomeGame> screenshot2 = new Property<>(__INSTANCE, 11, 13, String.class, "screenshot2");
   public static final Property<HomeGame> screenshot3 = new Property<>(__INSTANCE, 12, 14, String.class, "screenshot3");
   public static final Property<HomeGame> screenshot4 = new Property<>(__INSTANCE, 13, 15, String.class, "screenshot4");
   public static final Property<HomeGame> screenshot5 = new Property<>(__INSTANCE, 14, 16, String.class, "screenshot5");
   public static final Property<HomeGame> typeId = new Property<>(__INSTANCE, 15, 11, Integer.class, "typeId");

    /**
     * The array lists the properties in ordinal order 0 through 15, and getAllProperties returns
     * it.
     */
    @SuppressWarnings("unchecked")
     public static final Property<HomeGame>[] __ALL_PROPERTIES = new Property[]{
            id,
            begintime,
            gameicon,
            gameid,
            gamename,
            pic,
            integral,
            intro,
            lb_sort,
            num_id,
            screenshot1,
            screenshot2,
            screenshot3,
            screenshot4,
            screenshot5,
            typeId
    };

   /**
    * Points at id, the one property built with the id flag set.
    */
   public static final Property<HomeGame> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME.
        return "HomeGame";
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
    public Class<HomeGame> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * The entity id is 7, which getEntityId reports.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "HomeGame";
    public static final String __DB_NAME = "HomeGame";

    @Override
    public Property<HomeGame>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeGame> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeGame> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeGame> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from HomeGame.getId. It is used both by getIdGetter and by
     * HomeGameCursor.getId.
     */
    static final class HomeGameIdGetter implements IdGetter<HomeGame> {
        @Override
        public long getId(HomeGame object) {
            return object.getId();
        }
    }

}
