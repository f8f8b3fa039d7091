/*
 * Drives a seven-icon paint toolbar whose clicks set the shared CustomView's paintColor, call its
 * undo, redo and erase methods, or save its bitmap. Drawing and erasing both only set paintColor,
 * to black or to white, so the eraser paints in white. Saving compresses the view's bitmap to PNG
 * bytes, stores them under the Hawk key "drawing" and leaves through PaintActivity's back
 * handling, so the context must be a PaintActivity. The color picker dialog starts from the
 * current paintColor and writes the picked color back only when OK is pressed.
 */
package com.jalrovia.manager.daily.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.jalrovia.manager.daily.Activities.PaintActivity;
import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.BottomNavigationViewHolder;
import com.jalrovia.manager.daily.Utils.CustomView;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;

/**
 * Seven-button paint toolbar. A button's position chooses both its icon in listOfNavigationImages
 * and its switch case.
 */
public class PaintToolbarAdapter extends RecyclerView.Adapter<BottomNavigationViewHolder> {

    //initialize vars
    private Context context;
    /**
     * Shared with the host activity; every toolbar action reads or changes this view.
     */
    private CustomView customView;
    /**
     * Replaced each time the picker opens; the OK and Cancel handlers dismiss whichever dialog
     * this field holds when they are clicked.
     */
    private Dialog dialog;

    //initialize views for color picker dialog
    private ColorPickerView colorPickerView;
    /**
     * Kept as a field because the color-change listener updates it after showColorPickerDialog has
     * returned.
     */
    private ColorPanelView newColorPanelView;

    /**
     * The order must match the switch cases in onBindViewHolder; the length, 7, is the row count.
     */
    int[] listOfNavigationImages = {R.drawable.ic_draw, R.drawable.ic_eraser,
            R.drawable.ic_color_picker, R.drawable.ic_undo, R.drawable.ic_redo,
            R.drawable.ic_delete_drawing, R.drawable.ic_save};

    public PaintToolbarAdapter(Context context, CustomView customView) {
        this.context = context;
        this.customView = customView;
    }

    @NonNull
    @Override
    public BottomNavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_view, parent, false);

        //create viewHolder
        return new BottomNavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BottomNavigationViewHolder holder, final int position) {
        //set image
        holder.imageNavItem.setBackgroundResource(listOfNavigationImages[position]);

        //setOnClickListener for handling click on each item
        holder.imageNavItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        //handle draw
                        customView.paintColor = Color.BLACK;
                        break;

                    case 1:
                        //handle erase
                        customView.paintColor = Color.WHITE;
                        break;

                    case 2:
                        //handle color picker
                        showColorPickerDialog();
                        break;

                    case 3:
                        //handle undo
                        customView.onClickUndo();
                        break;

                    case 4:
                        //handle redo
                        customView.onClickRedo();
                        break;

                    case 5:
                        //handle delete drawing
                        deleteDialog();
                        break;

                    case 6:
                        //handle save drawing
                        //get bitmap
                        Bitmap bitmap = customView.get();

                        //setup result as bitmap
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        byte[] byteArray = bos.toByteArray();

                        //save drawing in "drawing" key
                        Hawk.init(context).build();
                        Hawk.put("drawing", byteArray);

                        //finish activity
                        ((PaintActivity) context).onBackPressed();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    //confirm and erase the whole drawing
    private void deleteDialog() {
        // Asks for confirmation first, because eraseAll clears the whole drawing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle(context.getString(R.string.delete_drawing));

        // set dialog message
        alertDialogBuilder
                .setMessage(context.getString(R.string.new_drawing_warning))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The drawing is erased only on Yes; Cancel closes the dialog and leaves
                        // the drawing unchanged.
                        customView.eraseAll();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    //handle color picker dialog show
    private void showColorPickerDialog() {
        // Builds a new Dialog on every open, so none of the picker state is reused between opens.
        dialog = new Dialog(context);
        // requestFeature has to come before setContentView, otherwise Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.color_picker_dialog, null));

        //set background transparent
        dialog.getWindow().getDecorView().getBackground().setAlpha(0);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // A dim amount of 0, together with clearing FLAG_DIM_BEHIND below, keeps the canvas behind
        // the dialog fully visible while a color is chosen.
        wlp.dimAmount = 0.0f;

        DisplayMetrics metrics = new DisplayMetrics();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Captures the color in use so that the picker and the old-color panel both start from it.
        int paintColor = customView.paintColor;

        colorPickerView = dialog.findViewById(R.id.cpv_color_picker_view);
        ColorPanelView oldColorPanelView = dialog.findViewById(R.id.cpv_color_panel_old);
        newColorPanelView = dialog.findViewById(R.id.cpv_color_panel_new);
        Button okButton = dialog.findViewById(R.id.okButton);
        Button cancelButton = dialog.findViewById(R.id.cancelButton);

        ((LinearLayout) oldColorPanelView.getParent()).setPadding(colorPickerView.getPaddingLeft(), 0, colorPickerView.getPaddingRight(), 0);

        // Gives a live preview: every change in the picker is copied to the new-color panel.
        colorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                newColorPanelView.setColor(colorPickerView.getColor());
            }
        });

        // Runs after the listener is set; with the flag true the listener fires, so the new panel
        // also starts at the current color.
        colorPickerView.setColor(paintColor, true);
        oldColorPanelView.setColor(paintColor);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK writes the picked color back to the view.
                customView.paintColor = colorPickerView.getColor();
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves paintColor as it was.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Seven rows, one for each entry in listOfNavigationImages.
        return listOfNavigationImages.length;
    }
}
