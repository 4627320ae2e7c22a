/*
 * A form field that shows either an editable single-line EditText or, in multi-line mode, a
 * read-only label, framed by a container whose background swaps between normal, focused and error
 * drawables. The constructor reads styled attributes once in setup, which picks the mode, wires
 * listeners and can rasterize an icon that dispatchDraw paints in a filled circle over the
 * children. Typing or gaining focus sets the focused style, losing focus sets the unfocused one,
 * and setErrorMessage shows a message until the next edit. Clicks reach callers through two RxJava
 * subjects: one for the right-hand button and one for container clicks in multi-line mode.
 */
package com.obvira.smartpixelator.ui.customview;

import io.reactivex.Observable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.common.ImageUtils;
import app.common.Singleton;
import app.databinding.EditTextFormBinding;

import com.obvira.smartpixelator.R;

import io.reactivex.subjects.PublishSubject;

public class TextInputView extends LinearLayout {

    /**
     * Applied by setup as a LengthFilter; when the attribute is absent the value is
     * Integer.MAX_VALUE, which sets no practical limit.
     */
    private int maxCharacters;
    /**
     * Chosen once in setup and read afterwards: true makes editText the active view, false makes
     * labelText the active view; getText, setDisplayText, setHint and setTitle all branch on it.
     */
    private boolean singleLine = true;
    /**
     * When false, setup blocks long-press, the selection and insertion menus, suggestions and
     * autofill, and the text watcher trims multi-character insertions.
     */
    private boolean selectable = true;
    private boolean useBitmapIcon = false;
    /**
     * Inset in pixels shared by the circle radius in dispatchDraw and the icon position in
     * drawIcon.
     */
    private final static float padding = ImageUtils.dpToPx(5);
    /**
     * Set only when useBitmapIcon and a source image are both given; fillPaint and bitmapPaint are
     * created under the same condition, so a non-null bitmap means both paints exist.
     */
    private Bitmap drawableBitmap;
    private Paint fillPaint, bitmapPaint;
    private EditTextFormBinding binding;
    /**
     * Emits Singleton.INSTANCE on each right-button click; setup attaches that click listener only
     * when a right text resource is given.
     */
    private final PublishSubject<Singleton> rightButtonSubject = PublishSubject.create();
    /**
     * Emits the label text when the container is clicked in multi-line mode.
     */
    private final PublishSubject<String> submitSubject = PublishSubject.create();

    private final TextWatcher textWatcher = new TextWatcher() {

        // Time before which a further trim is ignored; it guards against the setText call below
        // re-entering this watcher.
        long nextAllowedTime = 0;

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs on every edit, so a message set with setErrorMessage is cleared as soon as the
            // user changes the text.
            setFocusedStyle();
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When selection is disabled, a multi-character insertion at the start is cut back to the previous length
            if((!selectable) && (count - before > 1) && (nextAllowedTime < System.currentTimeMillis()) && (start == 0)){
                String text = s.toString().substring(0,before);
                // setText re-enters onTextChanged synchronously; pushing the window 20 ms ahead
                // makes that nested call skip the trim.
                nextAllowedTime = System.currentTimeMillis() + 20;
                binding.editText.setText(text);
                // Puts the cursor at the end of the shortened text rather than leaving it where
                // setText placed it.
                binding.editText.setSelection(binding.editText.getText().length());
            }
        }

        @Override public void afterTextChanged(Editable s) {}
    };

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context,attrs,0);
    }

    /**
     * Draws the icon at the padding inset, centring it on each axis inside a square of side size
     * when it is smaller. Example: size 40 and a 24-pixel-wide bitmap give left = (40 - 24) / 2 +
     * padding = 8 + padding; a bitmap larger than size stays at the inset and is not scaled.
     */
    private void drawIcon(Canvas canvas,float size){
        float left = padding;
        float top = padding;
        int w = drawableBitmap.getWidth();
        float h = drawableBitmap.getHeight();
        if(h < size) {
            top = (size - h) / (float) 2 + top;
        }
        if(w < size) {
            left = (size - w) / (float) 2 + padding;
        }
        canvas.drawBitmap(drawableBitmap, left ,top, bitmapPaint);
    }

    private static boolean onInputLongClick(View v){
        return false;
    }

    /**
     * Focus swaps the container background; leaving the field also clears any error text.
     */
    private void onFocusChange(View v, boolean hasFocus){
        if(hasFocus){
            setFocusedStyle();
        }else{
            setUnfocusedStyle();
        }
    }

    private void onRightButtonClick(View v){
        rightButtonSubject.onNext(Singleton.INSTANCE);
    }

    /**
     * In single-line mode a click anywhere on the container moves focus to the input; in
     * multi-line mode there is no editor, so the click is reported through submitSubject instead.
     */
    private void onSubmitClick(View v){
        if(singleLine){
            binding.editText.requestFocus();
        }else{
            submitSubject.onNext(binding.labelText.getText().toString());
        }
    }

    /**
     * The view must sit in a LinearLayout, because its layout params are cast to
     * LinearLayout.LayoutParams; setting them again triggers a new layout.
     */
    private void applyGravity(int gravity,View view){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    private void setup(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the form layout with this view as parent and attaches it, so every child exists
        // before any attribute is applied.
        binding = EditTextFormBinding.inflate(LayoutInflater.from(context),this,true);
        // Values are read by index from this styleable into locals and fields; the array is
        // recycled as soon as all are copied out, and nothing later reads it.
        TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.attrSet155,defStyleAttr,0);

        int inputMethod = attributes.getInteger(2,0);
        int inputType = attributes.getInteger(1,0);
        int hintId = attributes.getResourceId(14,0);
        int rightTextId = attributes.getResourceId(11,0);
        int title = attributes.getResourceId(15,0);
        int srcImage = attributes.getResourceId(5,0);
        boolean titleVisibility = attributes.getBoolean(8,false);
        selectable = attributes.getBoolean(0,true);
        int iconTint = attributes.getColor(6, Color.parseColor("#FFFFFFFF"));
        int minLines = attributes.getInt(7,1);
        int maxLines = attributes.getInt(10,1);
        int gravity = attributes.getInt(12,Gravity.CENTER);
        useBitmapIcon = attributes.getBoolean(4,false);
        singleLine = attributes.getBoolean(3,true);
        maxCharacters = attributes.getInteger(9, Integer.MAX_VALUE);
        attributes.recycle();

        if(singleLine){
            binding.editText.setVisibility(VISIBLE);
            binding.editText.setLongClickable(selectable);
            binding.editText.setTextIsSelectable(selectable);
            if(!selectable){
                binding.editText.setOnLongClickListener(TextInputView::onInputLongClick);
                // The flag is added only while suggestions are on; if the attribute gave 0,
                // inputType then holds just this flag and is passed to setInputType below.
                if(binding.editText.isSuggestionsEnabled()){
                    inputType = inputType | 524288;
                }
                if(Build.VERSION.SDK_INT>=26){
                    binding.editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
                }
                // Each callback returns false from onCreateActionMode, so neither the selection
                // toolbar nor the insertion toolbar with paste appears.
                ActionMode.Callback customCallback = new ActionMode.Callback() {
                    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                        return false;
                    }

                    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                        return false;
                    }

                    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                        return false;
                    }

                    public void onDestroyActionMode(android.view.ActionMode mode) {
                    }
                };
                binding.editText.setCustomSelectionActionModeCallback(customCallback);
                // The insertion callback setter exists only from API 23; earlier devices keep the
                // default insertion menu.
                if(Build.VERSION.SDK_INT>=23){
                    binding.editText.setCustomInsertionActionModeCallback(customCallback);
                }
            }
            binding.labelText.setVisibility(GONE);
            binding.editText.setLines(minLines);
            binding.editText.setMaxLines(maxLines);
            binding.editText.setGravity(gravity);
            if(inputMethod != 0){
                binding.editText.setImeOptions(inputMethod);
            }
            // setInputType can replace the typeface, so the current one is saved here and restored
            // after the input type and hint are applied.
            Typeface typeface = binding.editText.getTypeface();
            if(inputType != 0) {
                binding.editText.setInputType(inputType);
            }
            if (hintId != 0) {
                binding.editText.setHint(hintId);
            }
            binding.editText.setTypeface(typeface);
            binding.editText.addTextChangedListener(textWatcher);
            binding.editText.setOnFocusChangeListener(this::onFocusChange);
            setMaxCharacters(maxCharacters);
        }else{
            // Multi-line mode shows only the label; the hint resource becomes its initial text,
            // and no text watcher, focus listener or length filter is attached.
            binding.editText.setVisibility(GONE);
            binding.labelText.setVisibility(VISIBLE);
            binding.labelText.setLines(minLines);
            binding.labelText.setMaxLines(maxLines);
            binding.labelText.setGravity(gravity);
            if (hintId != 0) {
                binding.labelText.setText(hintId);
            }
        }
        // The title goes into footerText and hides imageView; the source image branch that follows
        // hides footerText again, so an image wins when both are given.
        if (title != 0) {
            binding.footerText.setText(title);
            binding.footerText.setVisibility(VISIBLE);
            binding.footerText.setGravity(gravity);
            applyGravity(gravity,binding.footerText);
            binding.imageView.setVisibility(GONE);
        }
        if (srcImage != 0) {
            // The icon is rasterized once here and painted by dispatchDraw instead of through
            // imageView, which is hidden along with footerText.
            if (useBitmapIcon) {
                fillPaint = new Paint();
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setAntiAlias(true);
                fillPaint.setColor(ContextCompat.getColor(context, R.color.theme_blue));
                bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bitmapPaint.setStyle(Paint.Style.FILL);
                // SRC_IN keeps the icon's shape and replaces its colours with iconTint, white
                // unless the attribute sets another.
                bitmapPaint.setColorFilter(new PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_IN));
                binding.imageView.setVisibility(GONE);
                binding.footerText.setVisibility(GONE);
                Drawable d = ContextCompat.getDrawable(context, srcImage);
                // The drawable must report a positive intrinsic width and height, since they size
                // the bitmap it is drawn into.
                drawableBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawableBitmap);
                d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                d.draw(canvas);
            }else{
                binding.imageView.setImageResource(srcImage);
                binding.imageView.setVisibility(VISIBLE);
                binding.footerText.setVisibility(GONE);
            }
        }
        if (rightTextId != 0) {
            binding.button.setText(rightTextId);
            binding.button.setVisibility(VISIBLE);
            binding.button.setOnClickListener(this::onRightButtonClick);
        }
        // INVISIBLE rather than GONE keeps the title's space in the layout while it is hidden.
        binding.titleText.setVisibility(titleVisibility ? View.VISIBLE:View.INVISIBLE);
        binding.titleText.setGravity(gravity);
        applyGravity(gravity,binding.titleText);
        binding.layoutContainer.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Children draw first, so the circle and icon land on top of them. The circle's diameter is
     * the view height minus valueText's height, anchored at the top-left corner. Example: height
     * 60 and a valueText height of 10 give diameter 50, a circle centred at (25, 25) with radius
     * 25 - padding, and an icon square of side 50 - 2 * padding.
     */
    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(useBitmapIcon && (drawableBitmap != null)) {
            int diameter = getMeasuredHeight() - binding.valueText.getHeight();
            int radius = diameter / 2;
            canvas.drawCircle(radius, radius, radius - padding, fillPaint);
            drawIcon(canvas, diameter - (padding * 2));
        }
    }

    public EditText getInputText(){
        return binding.editText;
    }

    /**
     * Reads whichever view the mode made active; in multi-line mode that is the label, which may
     * hold hint text written by setHint.
     */
    public String getText(){
        return singleLine ? binding.editText.getText().toString() : binding.labelText.getText().toString();
    }

    public Observable<Singleton> getRightButtonObservable(){
        return rightButtonSubject;
    }

    public Observable<String> getSubmitObservable(){
        return submitSubject;
    }

    /**
     * Both this and setFocusedStyle clear valueText, the line setErrorMessage fills.
     */
    public void setUnfocusedStyle(){
        binding.layoutContainer.setBackgroundResource(R.drawable.layout_bg);
        binding.valueText.setText("");
    }

    public void setErrorMessage(String s){
        binding.layoutContainer.setBackgroundResource(R.drawable.layout_bg_error);
        binding.valueText.setText(s);
    }

    public void setFocusedStyle(){
        binding.layoutContainer.setBackgroundResource(R.drawable.layout_bg_focused);
        binding.valueText.setText("");
    }

    /**
     * Null or empty text is ignored, so this cannot clear the field. In multi-line mode the label
     * takes the theme colour to set a value apart from hint text.
     */
    public void setDisplayText(String text) {
        if(text != null && !text.isEmpty()) {
            if(!singleLine) {
                binding.labelText.setText(text);
                binding.labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTheme));
            }else{
                binding.editText.setText(text);
            }
        }
    }

    /**
     * In multi-line mode the hint is written into the label itself in the hint colour, replacing
     * any displayed value.
     */
    public void setHint(String text){
        if(!singleLine) {
            binding.labelText.setText(text);
            binding.labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.hintText));
        }else{
            binding.editText.setHint(text);
        }
    }

    /**
     * Drops every filter already on editText, keeping only the new length filter.
     */
    public void setMaxCharacters(int num){
        binding.editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(num)});
    }

    /**
     * Only changes text and visibility; clicks reach rightButtonSubject through the listener setup
     * attaches when a right text attribute was given.
     */
    public void setRightButtonText(String text){
        binding.button.setText(text);
        binding.button.setVisibility(VISIBLE);
    }

    /**
     * Ignored in multi-line mode; it changes footerText's text but not its visibility.
     */
    public void setTitle(String title){
        if(singleLine) {
            binding.footerText.setText(title);
        }
    }

}
