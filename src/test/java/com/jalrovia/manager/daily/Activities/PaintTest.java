/*
 * Drives PaintActivity's toolbar and canvas under Robolectric: drawing, the eraser, undo and redo,
 * clearing with confirmation, colour picking, and saving a drawing that MainActivity attaches on
 * resume. Strokes are counted from the description that Robolectric's shadow bitmap records for
 * CustomView.get.
 */
package com.jalrovia.manager.daily.Activities;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.CustomView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paint, with the tools of the paint toolbar, and save the drawing into the event. */
@RunWith(RobolectricTestRunner.class)
public class PaintTest {

    /**
     * A vertical stroke at x from y 10 to y 90, sent as a full down, move and up gesture.
     */
    private static void stroke(CustomView view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 90, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 90, 0));
    }

    /**
     * Like navigationButton, idles first so the tool list has laid out its children.
     */
    private static View tool(PaintActivity paint, int position) {
        shadowOf(getMainLooper()).idle();
        return ((RecyclerView) paint.findViewById(R.id.recycler_view_paint_tools)).getChildAt(position);
    }

    private static int strokes(CustomView view) {
        // The shadow bitmap records each drawn path as a "Path [" entry, so splitting on it gives
        // one more piece than there are strokes; two strokes give three pieces.
        return shadowOf(view.get()).getDescription().split("Path \\[").length - 1;
    }

    @Test
    public void toolsDrawEraseUndoRedoAndClear() {
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class).setup().get();
        CustomView canvas = paint.findViewById(R.id.custom_view);
        stroke(canvas, 10);
        // Tool 1 switches to the eraser, which paints in white; its stroke is counted like any
        // other.
        tool(paint, 1).performClick();
        assertEquals(Color.WHITE, canvas.paintColor);
        stroke(canvas, 50);
        assertEquals(2, strokes(canvas));

        // Tool 3 undoes the last stroke and tool 4 redoes it.
        tool(paint, 3).performClick();
        assertEquals(1, strokes(canvas));
        tool(paint, 4).performClick();
        assertEquals(2, strokes(canvas));

        // Tool 5 asks before clearing: cancelling keeps both strokes, while OK erases them all.
        tool(paint, 5).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, strokes(canvas));
        tool(paint, 5).performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, strokes(canvas));
    }

    @Test
    public void colourIsPickedOnlyOnOk() {
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class).setup().get();
        CustomView canvas = paint.findViewById(R.id.custom_view);
        // Tool 2 opens the colour picker; choosing red and then cancelling leaves the colour
        // black.
        tool(paint, 2).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ColorPickerView) picker.findViewById(R.id.cpv_color_picker_view)).setColor(Color.RED);
        picker.findViewById(R.id.cancelButton).performClick();
        assertEquals(Color.BLACK, canvas.paintColor);

        tool(paint, 2).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((ColorPickerView) picker.findViewById(R.id.cpv_color_picker_view)).setColor(Color.RED);
        // OK applies red, and tool 0 goes back to black.
        picker.findViewById(R.id.okButton).performClick();
        assertEquals(Color.RED, canvas.paintColor);
        tool(paint, 0).performClick();
        assertEquals(Color.BLACK, canvas.paintColor);
    }

    @Test
    public void savedDrawingBecomesAnAttachmentOfTheEvent() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Position 5 of the editor's navigation starts PaintActivity. Pausing the editor here lets
        // the later resume run onResume as it would on return.
        EventsTest.navigationButton(main.get(), 5).performClick();
        assertEquals(PaintActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.pause();

        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class).setup().get();
        stroke((CustomView) paint.findViewById(R.id.custom_view), 10);
        // Tool 6 saves the drawing and finishes; the drawing waits in Hawk until the editor
        // resumes.
        tool(paint, 6).performClick();
        assertTrue(paint.isFinishing());

        // On resume the editor attaches the drawing and removes the key.
        main.resume();
        assertEquals(1, main.get().event.getListOfAttachments().size());
        assertTrue(!Hawk.contains("drawing"));
    }
}
