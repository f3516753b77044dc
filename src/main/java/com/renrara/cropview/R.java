package com.renrara.cropview;

public final class R {

    public static final class attr {
        public static final int backgroundColor = 2130772124;
        public static final int cropEnabled = 2130772136;
        public static final int cropMode = 2130772123;
        public static final int frameColor = 2130772126;
        public static final int frameStrokeWeight = 2130772134;
        public static final int guideColor = 2130772128;
        public static final int guideShowMode = 2130772129;
        public static final int guideStrokeWeight = 2130772135;
        public static final int handleColor = 2130772127;
        public static final int handleShowMode = 2130772130;
        public static final int handleSize = 2130772131;
        public static final int imgSrc = 2130772122;
        public static final int initialFrameScale = 2130772137;
        public static final int minFrameSize = 2130772133;
        public static final int overlayColor = 2130772125;
        public static final int touchPadding = 2130772132;
    }

    public static final class color {
        public static final int base = 2131492877;
        public static final int frame = 2131492916;
        public static final int guide = 2131492917;
        public static final int handle = 2131492918;
        public static final int menu_bg = 2131492938;
        public static final int overlay = 2131492942;
        public static final int text = 2131492963;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230787;
        public static final int activity_vertical_margin = 2131230788;
        public static final int button_height = 2131230792;
        public static final int text_size_m = 2131230804;
        public static final int text_size_s = 2131230806;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837642;
    }

    public static final class id {
        public static final int button16_9 = 2131558516;
        public static final int button1_1 = 2131558512;
        public static final int button3_4 = 2131558513;
        public static final int button4_3 = 2131558514;
        public static final int button7_5 = 2131558517;
        public static final int button9_16 = 2131558515;
        public static final int buttonCircle = 2131558518;
        public static final int buttonDone = 2131558504;
        public static final int buttonFitImage = 2131558511;
        public static final int buttonFlipHImage = 2131558508;
        public static final int buttonFlipVImage = 2131558509;
        public static final int buttonFree = 2131558510;
        public static final int buttonRotateImage = 2131558507;
        public static final int circle = 2131558426;
        public static final int cropImageView = 2131558519;
        public static final int layout_root = 2131558501;
        public static final int not_show = 2131558435;
        public static final int ratio_16_9 = 2131558427;
        public static final int ratio_1_1 = 2131558428;
        public static final int ratio_3_4 = 2131558429;
        public static final int ratio_4_3 = 2131558430;
        public static final int ratio_9_16 = 2131558431;
        public static final int ratio_custom = 2131558432;
        public static final int ratio_fit_image = 2131558433;
        public static final int ratio_free = 2131558434;
        public static final int separator = 2131558506;
        public static final int show_always = 2131558436;
        public static final int show_on_touch = 2131558437;
        public static final int tab_bar = 2131558505;
        public static final int textTitle = 2131558503;
        public static final int toolbar = 2131558502;
    }

    public static final class layout {
        public static final int activity_crop_image = 2130903065;
    }

    public static final class string {
        public static final int app_name = 2131099709;
        public static final int crop_func_crop = 2131099713;
        public static final int crop_func_flip_horizontal = 2131099714;
        public static final int crop_func_flip_vertical = 2131099715;
        public static final int crop_func_rotate = 2131099716;
        public static final int crop_photo_title = 2131099717;
        public static final int crop_style_16_9 = 2131099718;
        public static final int crop_style_1_1 = 2131099719;
        public static final int crop_style_3_4 = 2131099720;
        public static final int crop_style_4_3 = 2131099721;
        public static final int crop_style_7_5 = 2131099722;
        public static final int crop_style_9_16 = 2131099723;
        public static final int crop_style_circle = 2131099724;
        public static final int crop_style_fit = 2131099725;
        public static final int crop_style_free = 2131099726;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296267;
        public static final int AppTheme = 2131296395;
    }

    public static final class styleable {
        public static final int CropImageView_backgroundColor = 2;
        public static final int CropImageView_cropEnabled = 14;
        public static final int CropImageView_cropMode = 1;
        public static final int CropImageView_frameColor = 4;
        public static final int CropImageView_frameStrokeWeight = 12;
        public static final int CropImageView_guideColor = 6;
        public static final int CropImageView_guideShowMode = 7;
        public static final int CropImageView_guideStrokeWeight = 13;
        public static final int CropImageView_handleColor = 5;
        public static final int CropImageView_handleShowMode = 8;
        public static final int CropImageView_handleSize = 9;
        public static final int CropImageView_imgSrc = 0;
        public static final int CropImageView_initialFrameScale = 15;
        public static final int CropImageView_minFrameSize = 11;
        public static final int CropImageView_overlayColor = 3;
        public static final int CropImageView_touchPadding = 10;
        public static final int[] CropImageView = {R.attr.imgSrc, R.attr.cropMode, R.attr.backgroundColor, R.attr.overlayColor, R.attr.frameColor, R.attr.handleColor, R.attr.guideColor, R.attr.guideShowMode, R.attr.handleShowMode, R.attr.handleSize, R.attr.touchPadding, R.attr.minFrameSize, R.attr.frameStrokeWeight, R.attr.guideStrokeWeight, R.attr.cropEnabled, R.attr.initialFrameScale};
    }
}
