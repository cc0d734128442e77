/*
 * Writes ADSlider objects into the ObjectBox store by splitting each object's fields across four
 * native collect calls on one cursor handle. The call flags set the order: the first call carries
 * PUT_FLAG_FIRST, the middle two carry 0, and the last carries PUT_FLAG_COMPLETE together with the
 * object's key. Each property id and the metadata instance come from ADSlider_, so the two classes
 * must agree on property numbering. A Transaction and native cursor handle from the store are
 * wrapped through the nested Factory.
 */
package com.generic.sa.page.main.home.m;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ADSliderCursor extends Cursor<ADSlider> {
    /**
     * Shared getter from ADSlider_ that reads the key through getId on the entity.
     */
    private final static ADSlider_.ADSliderIdGetter ID_GETTER = ADSlider_.__ID_GETTER;
    /**
     * Each constant copies the property id, the third Property argument in ADSlider_; for num_id
     * that is 2, and put passes these values to tell the native side which column each value
     * belongs to.
     */
    private final static int __ID_num_id = ADSlider_.num_id.id;
    private final static int __ID_title2_color = ADSlider_.title2_color.id;
    private final static int __ID_begintime = ADSlider_.begintime.id;
    private final static int __ID_endtime = ADSlider_.endtime.id;
    private final static int __ID_pic = ADSlider_.pic.id;
    private final static int __ID_background = ADSlider_.background.id;
    private final static int __ID_jump_target = ADSlider_.jump_target.id;
    private final static int __ID_title = ADSlider_.title.id;
    private final static int __ID_appid = ADSlider_.appid.id;
    private final static int __ID_title_1 = ADSlider_.title_1.id;
    private final static int __ID_video_url = ADSlider_.video_url.id;
    private final static int __ID_client_type = ADSlider_.client_type.id;
    private final static int __ID_type = ADSlider_.type.id;
    private final static int __ID_region = ADSlider_.region.id;
    private final static int __ID_position = ADSlider_.position.id;
    private final static int __ID_page_type = ADSlider_.page_type.id;
    private final static int __ID_title_color = ADSlider_.title_color.id;
    private final static int __ID_title2 = ADSlider_.title2.id;
    private final static int __ID_id_value = ADSlider_.id_value.id;

    public ADSliderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ADSlider_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ADSlider entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ADSlider entity) {
        // For every field, a null value maps to property id 0, and the collect calls leave out any
        // slot whose id is 0, so null fields are not written.
        String title2_color = entity.getTitle2_color();
        int __id13 = title2_color != null ? __ID_title2_color : 0;
        String pic = entity.getPic();
        int __id6 = pic != null ? __ID_pic : 0;
        String background = entity.getBackground();
        int __id7 = background != null ? __ID_background : 0;
        String jump_target = entity.getJump_target();
        int __id8 = jump_target != null ? __ID_jump_target : 0;

        // Opens the record with the first four strings; the key argument here is 0 because the
        // real key is only sent in the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id13, title2_color, __id6, pic, __id7, background, __id8, jump_target);

        String title = entity.getTitle();
        int __id9 = title != null ? __ID_title : 0;
        String title_1 = entity.getTitle_1();
        int __id11 = title_1 != null ? __ID_title_1 : 0;
        String video_url = entity.getVideo_url();
        int __id12 = video_url != null ? __ID_video_url : 0;
        String page_type = entity.getPage_type();
        int __id17 = page_type != null ? __ID_page_type : 0;

        // A middle batch with flags 0 adds four more strings to the record that was opened above.
        collect400000(cursor, 0, 0,
                __id9, title, __id11, title_1, __id12, video_url, __id17, page_type);

        String title_color = entity.getTitle_color();
        int __id18 = title_color != null ? __ID_title_color : 0;
        String title2 = entity.getTitle2();
        int __id19 = title2 != null ? __ID_title2 : 0;
        Long begintime = entity.getBegintime();
        int __id4 = begintime != null ? __ID_begintime : 0;
        Long endtime = entity.getEndtime();
        int __id5 = endtime != null ? __ID_endtime : 0;
        Integer num_id = entity.getNum_id();
        int __id3 = num_id != null ? __ID_num_id : 0;
        Integer appid = entity.getAppid();
        int __id10 = appid != null ? __ID_appid : 0;
        Integer client_type = entity.getClient_type();
        int __id14 = client_type != null ? __ID_client_type : 0;
        Integer type = entity.getType();
        int __id15 = type != null ? __ID_type : 0;

        // Takes two strings, then an unused string slot and an unused byte-array slot, three long
        // slots and three int slots; num_id sits in the third long slot. The unused float and
        // double slots are zero. The ternaries unbox a Long or Integer only when its id is
        // non-zero, so a null field never causes a NullPointerException.
        collect313311(cursor, 0, 0,
                __id18, title_color, __id19, title2,
                0, null, 0, null,
                __id4, __id4 != 0 ? begintime : 0, __id5, __id5 != 0 ? endtime : 0,
                __id3, __id3 != 0 ? num_id : 0, __id10, __id10 != 0 ? appid : 0,
                __id14, __id14 != 0 ? client_type : 0, __id15, __id15 != 0 ? type : 0,
                0, 0, 0, 0);

        Integer region = entity.getRegion();
        int __id16 = region != null ? __ID_region : 0;
        Integer position = entity.getPosition();
        int __id1 = position != null ? __ID_position : 0;
        Integer id_value = entity.getId_value();
        int __id20 = id_value != null ? __ID_id_value : 0;

        // The last batch sends the entity's current id as the key and closes the record with
        // PUT_FLAG_COMPLETE. The native call returns the id that the stored object ends up with.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id16, __id16 != 0 ? region : 0, __id1, __id1 != 0 ? position : 0,
                __id20, __id20 != 0 ? id_value : 0, 0, 0);

        // Writes the returned id back into the entity, so a later put of the same object updates
        // that record.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Registered in ADSlider_ as __CURSOR_FACTORY so the store can build a typed cursor for each
     * transaction.
     */
    static final class Factory implements CursorFactory<ADSlider> {
        @Override
        public Cursor<ADSlider> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartCache) {
            return new ADSliderCursor(tx, cursor, boxStoreDartCache);
        }
    }
}
