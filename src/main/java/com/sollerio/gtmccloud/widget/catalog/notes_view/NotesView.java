/*
 * Overlays a ConstraintLayout with up to MAX sticky notes, each a small tag icon and a square note
 * panel that can hold text or a drawing. In a mode other than MODE_NON, a touch adds a NoteItem at
 * the touch point and binds it to a ViewHolder from a pool that is inflated on demand and reused
 * after deletion, so holder i always serves noteItems[i]. Every position is stored as a Rect of
 * margins from the four parent edges, kept inside the view by changeSafeRect and written back as
 * START/TOP margins through a cloned ConstraintSet that is then applied. Each edit, drag,
 * visibility change or deletion is reported to the OnChangeListener with the live list.
 */
package com.sollerio.gtmccloud.widget.catalog.notes_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.ConfirmDialog;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableViewConfig;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

import java.util.ArrayList;

public class NotesView extends ConstraintLayout {
    /**
     * Mode values are stored on each new NoteItem and decide whether its holder shows the EditText
     * or the DrawableView; any mode other than MODE_NON makes a touch create a note.
     */
    public static final int MODE_NON = 1000;
    public static final int MODE_TEXT = 1001;
    public static final int MODE_DRAW = 1002;
    public static final int MAX = 10;
    private int mode = NotesView.MODE_NON;
    private OnChangeListener onChangeListener;
    private Runnable hideKeyboardRunable;
    /**
     * Pool of inflated tag and note view pairs; it is never shorter than noteItems, and holders
     * past the end of noteItems are hidden rather than removed.
     */
    private ArrayList<ViewHolder> viewHolders = new ArrayList<>();
    private ArrayList<NoteItem> noteItems = new ArrayList<>();
    /**
     * Parent size used to turn a touch point into right and bottom margins; it comes only from
     * setSize, since onSizeChanged does not update it.
     */
    private int width, height;
    private int tagWidth = 0;
    private int noteWidth = 0;
    private int drawWidth = 0;
    private int drawHeight = 0;
    private DrawableViewConfig drawableViewConfig = new DrawableViewConfig();

    /**
     * Only holders created after this call receive the new config, because it is passed to the
     * DrawableView in the ViewHolder constructor.
     */
    public void setmDrawableViewConfig(DrawableViewConfig drawableViewConfig) {
        this.drawableViewConfig = drawableViewConfig;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Every callback receives this view and the live noteItems list itself, so a listener sees
     * later changes to it.
     */
    public interface OnChangeListener {
        void onAddNote(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onDeleteNote(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onNoteVisibleChange(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onDrawChange(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onTextChange(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onDragChanged(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onEditStatusChange(NotesView notesView, ArrayList<NoteItem> noteItems);
    }

    public NotesView(Context context) {
        super(context);
        init();
    }

    public NotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void init() {
        // The note is a square of noteWidth, and its drawing canvas is the same width but shorter
        // by one button size, leaving room for the button row.
        noteWidth = getContext().getResources().getDimensionPixelSize(R.dimen.catalog_note_width);
        tagWidth = getContext().getResources().getDimensionPixelSize(R.dimen.catalog_note_tag_width);
        drawWidth = noteWidth;
        drawHeight = noteWidth - getContext().getResources().getDimensionPixelSize(R.dimen.catalog_note_btn_wh);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != MODE_NON) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // setHideKeyboardRunable must have been called before any touch arrives here,
                // since the runnable is run without a check.
                hideKeyboardRunable.run();
                if (noteItems.size() < MAX) {
                    setNewNote((int) event.getX(), (int) event.getY());
                    // Consuming the down event ends this gesture here, so the touch that made a
                    // note does not reach other handlers.
                    return true;
                } else {
                    Toast.makeText(getContext(), R.string.more_than_the_upper_limit, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void setNewNote(int x, int y) {
        // All pooled holders are in use only when the counts match; otherwise the next free
        // holder, at index size - 1 after the add, is reused.
        if (noteItems.size() == viewHolders.size()) {
            addNewHolderView();
        }
        addNewNoteItem(x, y);
        ViewHolder holder = viewHolders.get(noteItems.size() - 1);
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        holder.setView(set);
        set.applyTo(this);
        if (onChangeListener != null)
            onChangeListener.onAddNote(this,noteItems);
    }

    private void addNewNoteItem(int x, int y) {
        Log.e("addNewNoteItem","addNewNoteItem");
        // The note takes the current mode, so switching mode later does not change notes that
        // already exist.
        NoteItem noteItem = new NoteItem(mode, true);
        noteItem.tagRect = getSafeTagRect(x, y);
        noteItem.noteRect = getSafeNoteRect(noteItem.tagRect);
        noteItems.add(noteItem);
    }

    private Rect getSafeNoteRect(Rect tagRect) {
        // Shifting all four margins toward the outside by half the size difference centres the
        // note on the tag: with noteWidth 300 and tagWidth 60 the offset is 120, so a tag at left
        // 100 gives a note at left -20, which changeSafeRect then clamps to 0.
        int offset = (noteWidth - tagWidth) / 2;
        Rect r = new Rect();
        r.left = tagRect.left - offset;
        r.top = tagRect.top - offset;
        r.right = tagRect.right - offset;
        r.bottom = tagRect.bottom - offset;
        changeSafeRect(r);
        return r;
    }

    private Rect getSafeTagRect(int x, int y) {
        Rect r = new Rect();
        // The tag is centred on the touch; right and bottom hold the remaining distance to the
        // parent's far edges. With width 1000, tagWidth 60 and x 20, left is -10 and right is 950,
        // and clamping gives left 0 and right 940, which still sum with 60 to 1000.
        r.left = x - tagWidth / 2;
        r.top = y - tagWidth / 2;
        r.right = width - r.left - tagWidth;
        r.bottom = height - r.top - tagWidth;
        changeSafeRect(r);
        return r;
    }

    // The rect holds distances from each parent edge; a negative side is moved back to 0
    // and the opposite side is shifted by the same amount.
    private void changeSafeRect(Rect r) {
        if (r.left < 0) {
            r.right = r.right + r.left;
            r.left = 0;
        }
        if (r.right < 0) {
            r.left = r.left + r.right;
            r.right = 0;
        }
        if (r.top < 0) {
            r.bottom = r.bottom + r.top;
            r.top = 0;
        }
        if (r.bottom < 0) {
            r.top = r.top + r.bottom;
            r.bottom = 0;
        }
    }

    public void setScale(ConstraintSet set, float scale) {
        // Scaling about the top-left corner keeps the margin-based positions anchored to the
        // parent origin; the change is only written into the given set, which the caller must
        // apply.
        set.setTransformPivotX(getId(), 0);
        set.setTransformPivotY(getId(), 0);
        set.setScaleX(getId(), scale);
        set.setScaleY(getId(), scale);
    }

    public void updateNotes(ArrayList<NoteItem> noteItems) {
        this.noteItems.clear();
        if (noteItems != null)
            this.noteItems.addAll((ArrayList<NoteItem>) noteItems.clone());
        // Grows the pool until there is a holder for every item, then binds used holders and hides
        // the rest in one set so the layout is applied once.
        for (int i = viewHolders.size(); i < this.noteItems.size(); i++) {
            addNewHolderView();
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        for (int i = 0; i < this.noteItems.size(); i++)
            viewHolders.get(i).setView(set);
        for (int i = this.noteItems.size(); i < viewHolders.size(); i++)
            viewHolders.get(i).removeVisible(set);
        set.applyTo(this);
    }

    private void updateRect(Rect r, int dx, int dy) {
        // Adding to one side and subtracting from the opposite side moves the rect while keeping
        // its size; the clamp then pulls it back inside the parent.
        r.left += dx;
        r.top += dy;
        r.right -= dx;
        r.bottom -= dy;
        changeSafeRect(r);
    }

    public void setAllGone() {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        for (ViewHolder holder : viewHolders)
            holder.removeVisible(set);
        set.applyTo(this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding this view also hides every tag and note through the constraint set, so a later
        // setVisibility(VISIBLE) alone does not bring the notes back; updateNotes does.
        if (visibility != VISIBLE)
            setAllGone();
    }

    /**
     * Binds one tag and note view pair to the item at index; index is renumbered after a deletion,
     * and callbacks check index against noteItems so a holder that is parked at the end of the
     * pool does nothing.
     */
    class ViewHolder {
        View noteView;
        ImageView tagView;
        View deleteBtn;
        View disableBtn;
        View editBtn;
        View undoBtn;
        EditText editText;
        DrawableView drawableView;
        int index;

        private ViewHolder(View noteView, ImageView tagView, int i) {
            this.noteView = noteView;
            this.tagView = tagView;
            this.index = i;
            this.deleteBtn = noteView.findViewById(R.id.delete_btn);
            this.disableBtn = noteView.findViewById(R.id.disable_btn);
            this.editBtn = noteView.findViewById(R.id.edit_btn);
            this.undoBtn = noteView.findViewById(R.id.drawable_undo_btn);
            this.editText = noteView.findViewById(R.id.note_edit_view);
            this.drawableView = noteView.findViewById(R.id.note_drawable_view);
            this.drawableView.setCanvasSize(drawWidth, drawHeight);
            this.deleteBtn.setOnClickListener(deleteBtnClick);
            this.disableBtn.setOnClickListener(disableBtnClick);
            this.editBtn.setOnClickListener(editBtnClick);
            this.undoBtn.setOnClickListener(undoBtnClick);
            // The tag is both clickable and draggable, while the note panel is only draggable; a
            // long press on either asks to delete.
            DragViewUtil dragViewUtil_tag = new DragViewUtil(tagView, tagClick, longClick);
            DragViewUtil dragViewUtil_note = new DragViewUtil(this.noteView, null, longClick);
            dragViewUtil_tag.setDrayListener(drayListenerTag);
            dragViewUtil_note.setDrayListener(drayListenerNote);
            this.editText.addTextChangedListener(edittextChange);
            this.drawableView.setListener(mDrawableViewListener);
            this.drawableView.setConfig(drawableViewConfig);
        }

        private View.OnClickListener deleteBtnClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteSureDialog();
            }
        };

        private View.OnClickListener disableBtnClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboardRunable.run();
                ConstraintSet set = new ConstraintSet();
                set.clone(NotesView.this);
                // Hides the note and shows its tag again; with the second argument false no rect
                // is recomputed and onNoteVisibleChange is not sent.
                setNoteViewVisibility(false, false, set);
                set.applyTo(NotesView.this);
            }
        };
        private View.OnClickListener editBtnClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboardRunable.run();
                if (index < noteItems.size()) {
                    NoteItem noteItem = noteItems.get(index);
                    // Flips edit state and reapplies the button states before reporting
                    // onEditStatusChange.
                    noteItem.isEdit = !noteItem.isEdit;
                    setIsEditView(noteItem);
                    if (onChangeListener != null)
                        onChangeListener.onEditStatusChange(NotesView.this,noteItems);
                }
            }
        };
        private View.OnClickListener undoBtnClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("undoBtnClick","undoBtnClick");
                hideKeyboardRunable.run();
                drawableView.undo();
            }
        };
        private View.OnClickListener tagClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tagClick","tagClick");
                hideKeyboardRunable.run();
                ConstraintSet set = new ConstraintSet();
                set.clone(NotesView.this);
                // Toggles the panel; when it opens, its rect is recomputed centred on the tag, so
                // a position the note was dragged to earlier is dropped.
                setNoteViewVisibility(noteView.getVisibility() != VISIBLE, true, set);
                set.applyTo(NotesView.this);
            }
        };
        private OnLongClickListener longClick = v -> {
            showDeleteSureDialog();
            return true;
        };

        private DrawableView.Listener mDrawableViewListener = new DrawableView.Listener() {

            @Override
            public void onDrawTouch(DrawableView drawableView) {
                hideKeyboardRunable.run();
            }

            @Override
            public void onPainted(DrawableView drawableView, ArrayList<SerializablePath> paths) {
                updateDraw(paths);
            }

            @Override
            public void onUndo(DrawableView drawableView, ArrayList<SerializablePath> paths) {
                updateDraw(paths);
            }

            // Eraser clearing is ignored, so it does not update the stored paths or notify the
            // listener.
            @Override
            public void onEraserCleared(DrawableView drawableView, ArrayList<SerializablePath> paths) {
            }

        };

        private TextWatcher edittextChange = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires for every edit, including typing, so the item's text and onTextChange
                // follow each keystroke; setView detaches this watcher while it restores text.
                updateText(editText.getText().toString());
            }
        };
        private DragViewUtil.DrayListener drayListenerTag = new DragViewUtil.DrayListener() {
            @Override
            public void onTouchDown(View v) {
                hideKeyboardRunable.run();
                Toast.makeText(v.getContext(), R.string.catalog_long_click_can_delete, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDrayFinish(View v) {
                if (index < noteItems.size()) {
                    NoteItem noteItem = noteItems.get(index);
                    // The view's left and top after the drag are compared with the stored margins:
                    // stored left 100 and a drop at 160 give dx 60, so left becomes 160 and right
                    // shrinks by 60.
                    int dx = v.getLeft() - noteItem.tagRect.left;
                    int dy = v.getTop() - noteItem.tagRect.top;
                    updateRect(noteItem.tagRect, dx, dy);
                    ConstraintSet set = new ConstraintSet();
                    set.clone(NotesView.this);
                    // Writing the clamped margins back also snaps a tag dragged past an edge back
                    // inside the parent.
                    setTagViewRect(noteItem.tagRect, set);
                    set.applyTo(NotesView.this);
                    if (onChangeListener != null)
                        onChangeListener.onDragChanged(NotesView.this,noteItems);
                }
            }
        };
        private DragViewUtil.DrayListener drayListenerNote = new DragViewUtil.DrayListener() {
            @Override
            public void onTouchDown(View v) {
                hideKeyboardRunable.run();
            }

            @Override
            public void onDrayFinish(View v) {
                if (index < noteItems.size()) {
                    NoteItem noteItem = noteItems.get(index);
                    int dx = v.getLeft() - noteItem.noteRect.left;
                    int dy = v.getTop() - noteItem.noteRect.top;
                    updateRect(noteItem.noteRect, dx, dy);
                    ConstraintSet set = new ConstraintSet();
                    set.clone(NotesView.this);
                    setNoteViewRect(noteItem.noteRect, set);
                    set.applyTo(NotesView.this);
                    if (onChangeListener != null)
                        onChangeListener.onDragChanged(NotesView.this,noteItems);
                }
            }
        };

        private void setTagViewRect(Rect tagRect, ConstraintSet set) {
            set.setMargin(tagView.getId(), ConstraintSet.START, tagRect.left);
            set.setMargin(tagView.getId(), ConstraintSet.TOP, tagRect.top);
        }

        private void setNoteViewRect(Rect noteRect, ConstraintSet set) {
            set.setMargin(noteView.getId(), ConstraintSet.START, noteRect.left);
            set.setMargin(noteView.getId(), ConstraintSet.TOP, noteRect.top);
        }

        private void setView(ConstraintSet set) {
            if (index < noteItems.size()) {
                NoteItem noteItem = noteItems.get(index);
                setTagViewRect(noteItem.tagRect, set);
                // The tag is made visible first; the next call hides it again when the note is
                // open, so the order of these two lines matters.
                set.setVisibility(tagView.getId(), VISIBLE);
                setNoteViewRect(noteItem.noteRect, set);
                setNoteViewVisibility(noteItem.noteIsVisable, false, set);

                if (noteItem.mode == MODE_TEXT) {
                    this.drawableView.setVisibility(GONE);
                    this.editText.setVisibility(VISIBLE);
                    // The watcher is removed while the stored text is set so that restoring a note
                    // does not report onTextChange or write the text back.
                    this.editText.removeTextChangedListener(edittextChange);
                    this.editText.setText(noteItem.text);
                    this.editText.addTextChangedListener(edittextChange);
                    this.undoBtn.setVisibility(GONE);
                    this.tagView.setImageResource(R.drawable.catalog_btn_05_n);
                } else {
                    this.editText.setVisibility(GONE);
                    this.drawableView.setVisibility(VISIBLE);
                    // Clearing first keeps paths from a previous item bound to this reused holder
                    // from staying on the canvas.
                    this.drawableView.clear();
                    this.drawableView.updatePaths(noteItem.paths);
                    this.tagView.setImageResource(R.drawable.catalog_btn_06_n);
                }
                setIsEditView(noteItem);
            }
        }

        private void setIsEditView(NoteItem noteItem){
            // Edit state shows as full or half opacity on the edit button; text notes hide the
            // button, and drawing notes set the DrawableView mode to 1 when editing and 0
            // otherwise, with the undo button hidden in both cases.
            if (noteItem.isEdit) {
                this.editBtn.setAlpha(1f);
                if (noteItem.mode == NotesView.MODE_TEXT)
                    this.editBtn.setVisibility(GONE);
                else {
                    this.editBtn.setVisibility(VISIBLE);
                    this.drawableView.setMode(1);
                    this.undoBtn.setVisibility(GONE);
                }
            } else {
                this.editBtn.setAlpha(0.5f);
                if (noteItem.mode == NotesView.MODE_TEXT)
                    this.editBtn.setVisibility(GONE);
                else {
                    this.editBtn.setVisibility(VISIBLE);
                    this.drawableView.setMode(0);
                    this.undoBtn.setVisibility(GONE);
                }
            }
        }

        private void setNoteViewVisibility(boolean isShow, boolean jugeScale, ConstraintSet set) {
            if (index < noteItems.size()) {
                NoteItem noteItem = noteItems.get(index);
                noteItem.noteIsVisable = isShow;
                // Only a show triggered from the tag recomputes the rect and notifies; restoring
                // from setView keeps the stored rect quietly.
                if (noteItem.noteIsVisable && jugeScale) {
                    noteItem.noteRect = getSafeNoteRect(noteItem.tagRect);
                    setNoteViewRect(noteItem.noteRect, set);
                }
                // Tag and note are mutually exclusive: an open note hides its tag and a closed
                // note shows it.
                set.setVisibility(tagView.getId(), isShow ? GONE : VISIBLE);
                set.setVisibility(noteView.getId(), isShow ? VISIBLE : GONE);
                if (onChangeListener != null && jugeScale)
                    onChangeListener.onNoteVisibleChange(NotesView.this,noteItems);
            }
        }

        private void updateDraw(ArrayList<SerializablePath> paths) {
            if (index < noteItems.size()) {
                noteItems.get(index).paths = paths;
                if (onChangeListener != null)
                    onChangeListener.onDrawChange(NotesView.this,noteItems);
            }
        }

        private void updateText(String s) {
            if (index < noteItems.size()) {
                noteItems.get(index).text = s;
                if (onChangeListener != null)
                    onChangeListener.onTextChange(NotesView.this,noteItems);
            }
        }

        private void showDeleteSureDialog() {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), R.string.catalog_note_delete_sure);
            confirmDialog.setListener(() -> {
                // Removing the item and moving this holder to the end of the pool shifts the later
                // holders down with their items, so after renumbering holder i again matches
                // noteItems[i]. Deleting index 1 of four gives holders h0, h2, h3, h1 with indexes
                // 0 to 3, and h1 now lies past the three items.
                noteItems.remove(index);
                viewHolders.remove(index);
                viewHolders.add(this);
                for (int i = 0; i < viewHolders.size(); i++) {
                    viewHolders.get(i).index = i;
                }
                ConstraintSet set = new ConstraintSet();
                set.clone(NotesView.this);
                // Only this holder is hidden; the shifted holders keep their views in place, which
                // already match their items.
                this.removeVisible(set);
                set.applyTo(NotesView.this);
                if (onChangeListener != null)
                    onChangeListener.onDeleteNote(NotesView.this,noteItems);
            });
            confirmDialog.show();
        }

        private void removeVisible(ConstraintSet set) {
            set.setVisibility(this.noteView.getId(), GONE);
            set.setVisibility(this.tagView.getId(), GONE);
        }
    }

    private void addNewHolderView() {
        Log.e("addNewHolderView","addNewHolderView");
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Ids are generated before the views are added and the set is cloned, so the constraints
        // below can refer to them.
        ImageView tagView = (ImageView) layoutInflater.inflate(R.layout.catalog_note_tag, null);
        tagView.setId(ViewGroup.generateViewId());
        addView(tagView);
        View noteView = layoutInflater.inflate(R.layout.catalog_note, null);
        noteView.setId(ViewGroup.generateViewId());
        addView(noteView);
        ConstraintSet set = new ConstraintSet();
        set.clone(this);

        // New views start hidden, at fixed size, pinned to the parent's top-left with zero
        // margins; setView later places them through margins.
        set.setVisibility(tagView.getId(), GONE);
        set.constrainWidth(tagView.getId(), tagWidth);
        set.constrainHeight(tagView.getId(), tagWidth);
        set.connect(tagView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(tagView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

        set.setVisibility(noteView.getId(), GONE);
        set.constrainWidth(noteView.getId(), noteWidth);
        set.constrainHeight(noteView.getId(), noteWidth);
        set.connect(noteView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(noteView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.applyTo(NotesView.this);
        // The new holder's index is the pool size before it is added, so it serves the next
        // unbound item.
        ViewHolder viewHolder = new ViewHolder(noteView, tagView, this.viewHolders.size());
        this.viewHolders.add(viewHolder);
    }
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setHideKeyboardRunable(Runnable hideKeyboardRunable) {
        this.hideKeyboardRunable = hideKeyboardRunable;
    }

    /**
     * Takes effect on the next touch; MODE_NON stops touches from creating notes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

}
