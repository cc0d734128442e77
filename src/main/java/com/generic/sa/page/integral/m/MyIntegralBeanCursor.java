/*
 * Writes points records to the ObjectBox store. A factory makes the cursor for a transaction, and
 * the property ids are read once from MyIntegralBean_. put reads each field, marks the absent
 * ones, sends everything to the store in one call and then writes the assigned id back.
 */
package com.generic.sa.page.integral.m;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write and query MyIntegralBean entities.
 */
public final class MyIntegralBeanCursor extends Cursor<MyIntegralBean> {

    static final class Factory implements CursorFactory<MyIntegralBean> {
        @Override
        public Cursor<MyIntegralBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MyIntegralBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final MyIntegralBean_.MyIntegralBeanIdGetter ID_GETTER = MyIntegralBean_.__ID_GETTER;

    private static final int __ID_amount = MyIntegralBean_.amount.id;
    private static final int __ID_balance = MyIntegralBean_.balance.id;
    private static final int __ID_add_time = MyIntegralBean_.add_time.id;
    private static final int __ID_remark = MyIntegralBean_.remark.id;
    private static final int __ID_type_name = MyIntegralBean_.type_name.id;

    public MyIntegralBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MyIntegralBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MyIntegralBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * One complete call: the two strings, add_time in a long slot and the two ints in int slots. A
     * null field passes property id 0 so it is stored as absent.
     */
    @Override
    public long put(MyIntegralBean entity) {
        String remark = entity.getRemark();
        int __id1 = remark != null ? __ID_remark : 0;
        String type_name = entity.getType_name();
        int __id2 = type_name != null ? __ID_type_name : 0;
        Long add_time = entity.getAdd_time();
        int __id3 = add_time != null ? __ID_add_time : 0;
        Integer amount = entity.getAmount();
        int __id4 = amount != null ? __ID_amount : 0;
        Integer balance = entity.getBalance();
        int __id5 = balance != null ? __ID_balance : 0;

        // The __idN != 0 checks keep a null Long or Integer from being unboxed into a primitive
        // slot, which would throw a NullPointerException. With amount null, for example, the pair
        // becomes 0, 0. With amount -20, the pair becomes amount's property id 1 and -20.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, remark, __id2, type_name, 0, null, 0, null,
                __id3, __id3 != 0 ? add_time : 0, 0, 0, 0, 0,
                __id4, __id4 != 0 ? amount : 0, __id5, __id5 != 0 ? balance : 0, 0, 0,
                0, 0, 0, 0);
        // An entity id of 0 makes the store assign a new one. Writing the returned id back means a
        // later put of the same object updates that record instead of adding another.
        entity.setId(__id);
        return __id;
    }
}
