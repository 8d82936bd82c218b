/*
 * Runnable that selects a stored colour on a ColorPickerView by its HSV position. LayoutCallback
 * posts it with mode 1 when restoring a colour-wheel picker, so it runs after that layout
 * callback.
 */
package app.widgets2;

import com.skydoves.colorpickerview.ColorPickerView;

public final class SelectorRestoreTask implements Runnable {
    public final int mode;

    public final ColorPickerView view;

    public final int color;

    public SelectorRestoreTask(ColorPickerView view, int color, int mode) {
        this.mode = mode;
        this.view = view;
        this.color = color;
    }

    @Override
    public final void run() {
        ColorPickerView view = this.view;
        int color = this.color;
        // both modes select the stored colour on the picker
        switch (mode) {
            case 0:
                view.getClass();
                try {
                    // An IllegalAccessException from the selection is printed and swallowed, so
                    // run always returns normally.
                    view.selectByHsvColor(color);
                    break;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    break;
                }
            default:
                view.getClass();
                try {
                    view.selectByHsvColor(color);
                    break;
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                    break;
                }
        }
    }
}
