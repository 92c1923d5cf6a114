/*
 * Each public nested class extends Placeholder and adds no members, and Placeholder's constructor
 * hands OUTLINE to PathWordsShapeBase. So every class parses to one identical polygon, is scaled
 * and centred the same way by initShape, accepts and rejects the same word boxes in isWordWithin,
 * and returns 0 from getIconName; only the class itself differs.
 */
package qualavio.wordart.artgenerator.shapes;

import qualavio.wordart.artgenerator.util.PathWordsShapeBase;

/**
 * The outline shapes that WordContent and WordShapes name. Their real outlines are missing art:
 * every class here uses the same plain placeholder outline, an octagon.
 */
public class Shapes {
    /**
     * Eight points on a 100 by 100 square with each corner cut 30 units in, parsed into one
     * polygon of 16 floats between M and Z. On a 1000 by 800 canvas initShape gives scale =
     * min(960/100, 768/100) = 7.68, dx = (1000 - 768)/2 = 116 and dy = (800 - 768)/2 = 16, so the
     * outline spans x 116 to 884 and y 16 to 784.
     */
    static final String OUTLINE = "M 30 0 L 70 0 L 100 30 L 100 70 L 70 100 L 30 100 L 0 70 L 0 30 Z";

    /**
     * Package-private, so only classes in this package can extend it; its no-argument constructor
     * is what lets each subclass below have an empty body.
     */
    static class Placeholder extends PathWordsShapeBase {
        /**
         * Every subclass passes this same String, though each instance parses its own outline list
         * in the PathWordsShapeBase constructor.
         */
        Placeholder() {
            super(OUTLINE);
        }
    }

    /**
     * The middle row of the fitted outline, y = 50 × 7.68 + 16 = 400 on the 1000 by 800 canvas,
     * crosses only the two upright sides at x 116 and 884, so centerX() and centerY() give 500 and
     * 400 for this class and each one below.
     */
    public static class HeartWordsShape extends Placeholder {}
    public static class Alphabet_a extends Placeholder {}
    public static class Alphabet_b extends Placeholder {}
    public static class Alphabet_c extends Placeholder {}
    public static class Alphabet_d extends Placeholder {}
    public static class Alphabet_e extends Placeholder {}
    public static class Alphabet_f extends Placeholder {}
    public static class Alphabet_g extends Placeholder {}
    public static class Alphabet_h extends Placeholder {}
    public static class Alphabet_i extends Placeholder {}
    public static class Alphabet_j extends Placeholder {}
    public static class Alphabet_k extends Placeholder {}
    public static class Alphabet_l extends Placeholder {}
    public static class Alphabet_m extends Placeholder {}
    public static class Alphabet_n extends Placeholder {}
    public static class Alphabet_o extends Placeholder {}
    public static class Alphabet_p extends Placeholder {}
    public static class Alphabet_q extends Placeholder {}
    public static class Alphabet_r extends Placeholder {}
    public static class Alphabet_s extends Placeholder {}
    public static class Alphabet_t extends Placeholder {}
    public static class Alphabet_u extends Placeholder {}
    public static class Alphabet_v extends Placeholder {}
    public static class Alphabet_w extends Placeholder {}
    public static class Alphabet_x extends Placeholder {}
    public static class Alphabet_y extends Placeholder {}
    public static class Alphabet_z extends Placeholder {}
    /**
     * A word box from (400, 100) to (600, 150) fits: no edge reaches it, and the row y = 100
     * crosses the slanted corner edges at x 262.4 and 737.6, one of them left of 400, an odd
     * count.
     */
    public static class Halloween_1 extends Placeholder {}
    public static class Halloween_2 extends Placeholder {}
    public static class Halloween_3 extends Placeholder {}
    public static class Halloween_4 extends Placeholder {}
    public static class Halloween_5 extends Placeholder {}
    public static class Halloween_6 extends Placeholder {}
    public static class Halloween_7 extends Placeholder {}
    public static class Halloween_8 extends Placeholder {}
    public static class Halloween_9 extends Placeholder {}
    /**
     * Each instance works these numbers out in its own initShape call, since the fitted polygons,
     * paths and centre are instance fields.
     */
    public static class Halloween_10 extends Placeholder {}
    public static class Halloween_11 extends Placeholder {}
    public static class Halloween_12 extends Placeholder {}
    public static class Halloween_13 extends Placeholder {}
    public static class Halloween_14 extends Placeholder {}
    public static class Halloween_15 extends Placeholder {}
    public static class Halloween_16 extends Placeholder {}
    public static class Halloween_17 extends Placeholder {}
    public static class Halloween_18 extends Placeholder {}
    public static class Halloween_19 extends Placeholder {}
    public static class Halloween_20 extends Placeholder {}
    public static class Halloween_21 extends Placeholder {}
    public static class shape_puzzle extends Placeholder {}
    public static class question_mark extends Placeholder {}
    public static class sad_face extends Placeholder {}
    public static class shape_bell_1 extends Placeholder {}
    public static class shape_circle_love extends Placeholder {}
    public static class shape_face_love extends Placeholder {}
    public static class shape_fir_tree_3 extends Placeholder {}
    public static class shape_fir_tree_4 extends Placeholder {}
    public static class shape_fir_tree_toy_ball_1 extends Placeholder {}
    public static class shape_ghost_4 extends Placeholder {}
    public static class shape_halloween_cat extends Placeholder {}
    public static class shape_heart_2 extends Placeholder {}
    public static class shape_heart_3 extends Placeholder {}
    public static class shape_heart_4 extends Placeholder {}
    public static class shape_heart_5 extends Placeholder {}
    public static class shape_heart_6 extends Placeholder {}
    public static class shape_heart_keyhole extends Placeholder {}
    public static class shape_holly extends Placeholder {}
    public static class shape_human_skull extends Placeholder {}
    public static class shape_human_skull_2 extends Placeholder {}
    public static class shape_human_skull_3 extends Placeholder {}
    public static class shape_kiss_2 extends Placeholder {}
    public static class shape_love_letter extends Placeholder {}
    public static class shape_love_lock extends Placeholder {}
    public static class shape_love_pin extends Placeholder {}
    public static class shape_love_pin_2 extends Placeholder {}
    public static class shape_mars_sign extends Placeholder {}
    public static class shape_mitten extends Placeholder {}
    public static class shape_pumpkin extends Placeholder {}
    public static class shape_pumpkin_2 extends Placeholder {}
    public static class shape_pumpkin_3 extends Placeholder {}
    public static class shape_pumpkin_4 extends Placeholder {}
    public static class shape_pumpkin_5 extends Placeholder {}
    public static class shape_pumpkin_face extends Placeholder {}
    public static class shape_pumpkin_face_2 extends Placeholder {}
    public static class shape_snowflakes_1 extends Placeholder {}
    public static class shape_snowflakes_2 extends Placeholder {}
    public static class shape_speech_bubble_love extends Placeholder {}
    public static class shape_star extends Placeholder {}
    /**
     * A box from (150, 20) to (250, 60) lies in the cut-off top-left corner: no edge touches it,
     * and the row y = 20 crosses at x 342.4 and 657.6, none left of 150, an even count, so it is
     * rejected.
     */
    public static class number_1 extends Placeholder {}
    public static class number_2 extends Placeholder {}
    public static class number_3 extends Placeholder {}
    public static class number_4 extends Placeholder {}
    public static class number_5 extends Placeholder {}
    public static class number_6 extends Placeholder {}
    public static class number_7 extends Placeholder {}
    public static class number_8 extends Placeholder {}
    public static class number_9 extends Placeholder {}
    public static class number_10 extends Placeholder {}
    /**
     * A box straddling an edge, such as (100, 300) to (200, 350) across the left side at x 116, is
     * rejected by the touch test before any crossing is counted.
     */
    public static class airplane extends Placeholder {}
    public static class alarm_clock extends Placeholder {}
    public static class anchor extends Placeholder {}
    public static class apple_logo extends Placeholder {}
    public static class battery_charging extends Placeholder {}
    public static class beverage_cocktail extends Placeholder {}
    public static class beverage_juice extends Placeholder {}
    public static class book extends Placeholder {}
    public static class bow_arrow extends Placeholder {}
    public static class bulb_on extends Placeholder {}
    public static class camera extends Placeholder {}
    public static class carnival_mask extends Placeholder {}
    public static class church extends Placeholder {}
    public static class cloud extends Placeholder {}
    public static class color_picker extends Placeholder {}
    public static class count_two_hand extends Placeholder {}
    public static class cube extends Placeholder {}
    public static class calender extends Placeholder {}
    public static class desktop extends Placeholder {}
    public static class devil extends Placeholder {}
    public static class dionysus extends Placeholder {}
    public static class dress_girl extends Placeholder {}
    public static class flag extends Placeholder {}
    public static class gold extends Placeholder {}
    public static class graduation extends Placeholder {}
    public static class grass extends Placeholder {}
    public static class greek_cross extends Placeholder {}
    public static class guiter extends Placeholder {}
    public static class hand extends Placeholder {}
    public static class hand_welcome extends Placeholder {}
    public static class heart_shepd_pendant extends Placeholder {}
    public static class horse_standing extends Placeholder {}
    public static class ic_gallery extends Placeholder {}
    public static class ink_quill extends Placeholder {}
    public static class insect extends Placeholder {}
    /**
     * Scaling keeps proportions, so on an 800 by 1000 canvas the same octagon spans x 16 to 784
     * and y 116 to 884; the slack moves to the top and bottom.
     */
    public static class keyboard extends Placeholder {}
    public static class kledy extends Placeholder {}
    public static class lion_head_symbol extends Placeholder {}
    public static class lion_head_side extends Placeholder {}
    public static class magic_wand extends Placeholder {}
    public static class maple_leaf extends Placeholder {}
    public static class men extends Placeholder {}
    public static class microphone extends Placeholder {}
    public static class money extends Placeholder {}
    public static class money_bag extends Placeholder {}
    public static class moon extends Placeholder {}
    public static class paint_brush extends Placeholder {}
    public static class parachute extends Placeholder {}
    public static class pen extends Placeholder {}
    public static class pen_feather extends Placeholder {}
    public static class present_box extends Placeholder {}
    public static class psi_1 extends Placeholder {}
    public static class recycle_bin extends Placeholder {}
    public static class royal_crown extends Placeholder {}
    public static class rubber_stamp extends Placeholder {}
    /**
     * getPath from the base returns the one closed Path built from this polygon, so the drawer
     * strokes the same octagon for every class here.
     */
    public static class shape_loading extends Placeholder {}
    public static class shape_flower extends Placeholder {}
    public static class shield extends Placeholder {}
    public static class shopping_cart extends Placeholder {}
    public static class spider_man extends Placeholder {}
    public static class target extends Placeholder {}
    public static class television extends Placeholder {}
    public static class thumbs_up extends Placeholder {}
    public static class toy extends Placeholder {}
    public static class tram extends Placeholder {}
    public static class tree extends Placeholder {}
    public static class umbrella extends Placeholder {}
    public static class user_shield extends Placeholder {}
    public static class view_eye extends Placeholder {}
    public static class virgo_zodiac extends Placeholder {}
    public static class weather_snow extends Placeholder {}
    /**
     * Any class added by extending Placeholder gets this same outline and behaviour; a different
     * outline needs a PathWordsShapeBase subclass passing other path data.
     */
    public static class woman_hair extends Placeholder {}
}
