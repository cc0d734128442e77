/*
 * Writes GYGSlider entities into ObjectBox for the store's transactions. The property ids are
 * cached from GYGSlider_, so they must match its model ids. put sends the fields in two native
 * collect calls and writes the id the store returns back onto the entity. That lets a later put of
 * the same object update its row.
 */
package com.generic.sa.page.topic.m;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write and query GYGSlider entities.
 */
public final class GYGSliderCursor extends Cursor<GYGSlider> {

    /**
     * GYGSlider_ hands this factory to ObjectBox, which asks it for one cursor per transaction and
     * native handle.
     */
    static final class Factory implements CursorFactory<GYGSlider> {
        @Override
        public Cursor<GYGSlider> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GYGSliderCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final GYGSlider_.GYGSliderIdGetter ID_GETTER = GYGSlider_.__ID_GETTER;

    /**
     * These are the model ids, not ordinals: clientType is 4 and data is 2, while 0 stands for "no
     * value".
     */
    private static final int __ID_clientType = GYGSlider_.clientType.id;
    private static final int __ID_jumpTarget = GYGSlider_.jumpTarget.id;
    private static final int __ID_lbSort = GYGSlider_.lbSort.id;
    private static final int __ID_pageType = GYGSlider_.pageType.id;
    private static final int __ID_jump_url = GYGSlider_.jump_url.id;
    private static final int __ID_data = GYGSlider_.data.id;

    public GYGSliderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GYGSlider_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GYGSlider entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The four strings go first with PUT_FLAG_FIRST; clientType and lbSort go in the final call
     * with the entity id and PUT_FLAG_COMPLETE. A null field passes property id 0.
     */
    @Override
    public long put(GYGSlider entity) {
        String jumpTarget = entity.getJumpTarget();
        int __id1 = jumpTarget != null ? __ID_jumpTarget : 0;
        String pageType = entity.getPageType();
        int __id2 = pageType != null ? __ID_pageType : 0;
        String jump_url = entity.getJump_url();
        int __id3 = jump_url != null ? __ID_jump_url : 0;
        String data = entity.getData();
        int __id4 = data != null ? __ID_data : 0;
        // The first call passes id 0 and carries only the four string slots.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, jumpTarget, __id2, pageType, __id3, jump_url, __id4, data);

        Integer clientType = entity.getClientType();
        int __id5 = clientType != null ? __ID_clientType : 0;
        Integer lbSort = entity.getLbSort();
        int __id6 = lbSort != null ? __ID_lbSort : 0;

        // An id of 0 from an unsaved entity lets the store assign one. The ternaries keep a null
        // Integer from being unboxed, which would throw, and the trailing zeros fill the unused
        // slots.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 ? clientType : 0, __id6, __id6 != 0 ? lbSort : 0, 0, 0, 0, 0);
        // The returned id is stored on the entity, so putting it again updates the row instead of
        // adding one.
        entity.setId(__id);
        return __id;
    }
}
