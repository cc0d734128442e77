/*
 * Writes Slider objects into an ObjectBox store through two chained collect calls, using the
 * property ids from Slider_. The first call sends the four strings and opens the put. The second
 * sends the group field with the entity id, completes the put and returns the row id, which is
 * then set back on the entity. A null field is sent with id 0 so the store skips it.
 */
package com.generic.sa.page.main.home.m;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write and query Slider entities.
 */
public final class SliderCursor extends Cursor<Slider> {

    static final class Factory implements CursorFactory<Slider> {
        @Override
        public Cursor<Slider> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SliderCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Slider_.SliderIdGetter ID_GETTER = Slider_.__ID_GETTER;

    /**
     * These are property ids, not ordinals. For example, jump_url has ordinal 3 but id 1.
     */
    private static final int __ID_jumpTarget = Slider_.jumpTarget.id;
    private static final int __ID_pageType = Slider_.pageType.id;
    private static final int __ID_jump_url = Slider_.jump_url.id;
    private static final int __ID_data = Slider_.data.id;
    private static final int __ID_group = Slider_.group.id;

    public SliderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Slider_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Slider entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Slider entity) {
        String jumpTarget = entity.getJumpTarget();
        // A null string gives id 0, so collect ignores that slot.
        int __id1 = jumpTarget != null ? __ID_jumpTarget : 0;
        String pageType = entity.getPageType();
        int __id2 = pageType != null ? __ID_pageType : 0;
        String jump_url = entity.getJump_url();
        int __id3 = jump_url != null ? __ID_jump_url : 0;
        String data = entity.getData();
        int __id4 = data != null ? __ID_data : 0;
        // PUT_FLAG_FIRST starts the put with a placeholder id of 0. It has to precede the
        // completing call below.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, jumpTarget, __id2, pageType, __id3, jump_url, __id4, data);

        Integer group = entity.getGroup();
        int __id5 = group != null ? __ID_group : 0;

        // group is unboxed only when __id5 is nonzero, so a null group passes 0 rather than
        // throwing. The remaining zeros fill slots with no property.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 ? group : 0, 0, 0, 0, 0, 0, 0);
        // Stores the id the put returned back on the entity.
        entity.setId(__id);
        return __id;
    }
}
