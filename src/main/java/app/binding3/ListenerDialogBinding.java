/*
 * Binds the dialog_listener layout to typed fields: a RelativeLayout root with fifteen required
 * descendants, among them buttons, several RecyclerViews, scroll views, two GIF views, a dashed
 * line, an input field and a plain View. Both inflate overloads reach bind. bind looks each child
 * up by id in a fixed order and, if any is absent, throws with the first missing id. The root is
 * exposed twice, as rootView and as rootLayout, and those fields always refer to the same object.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.baselibrary.R;
import com.elrenix.baselibrary.base.widget.DashLineView;

import pl.droidsonroids.gif.GifImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListenerDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnStart;

    @NonNull
    public final RecyclerView chatRecyclerView;

    @NonNull
    public final NestedScrollView chatScrollView;

    @NonNull
    public final RecyclerView healthRecyclerView;

    @NonNull
    public final GifImageView leftGifView;

    @NonNull
    public final GifImageView rightGifView;

    @NonNull
    public final RecyclerView lifeRecyclerView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final DashLineView dashLine;

    @NonNull
    public final EditText messageEditText;

    @NonNull
    public final RelativeLayout messageInputLayout;

    @NonNull
    public final HorizontalScrollView nestScrollView;

    /**
     * This field is not looked up by id: bind fills it with the root itself, so it equals
     * rootView.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final RecyclerView uploadRecyclerView;

    /**
     * Declared as a plain View, so its id may belong to any widget type in the layout.
     */
    @NonNull
    public final View viewTrans;

    /**
     * Parameter order differs from field order, with contentLayout placed after nestScrollView.
     * Several parameters share a type, so a swapped argument still compiles and quietly binds the
     * wrong view.
     */
    public ListenerDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnStart,
            @NonNull RecyclerView chatRecyclerView, @NonNull NestedScrollView chatScrollView,
            @NonNull RecyclerView healthRecyclerView, @NonNull GifImageView leftGifView,
            @NonNull GifImageView rightGifView, @NonNull RecyclerView lifeRecyclerView,
            @NonNull DashLineView dashLine, @NonNull EditText messageEditText,
            @NonNull RelativeLayout messageInputLayout,
            @NonNull HorizontalScrollView nestScrollView, @NonNull RelativeLayout contentLayout,
            @NonNull RelativeLayout rootLayout, @NonNull ImageButton sendButton,
            @NonNull RecyclerView uploadRecyclerView, @NonNull View viewTrans) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.chatRecyclerView = chatRecyclerView;
        this.chatScrollView = chatScrollView;
        this.healthRecyclerView = healthRecyclerView;
        this.leftGifView = leftGifView;
        this.rightGifView = rightGifView;
        this.lifeRecyclerView = lifeRecyclerView;
        this.contentLayout = contentLayout;
        this.dashLine = dashLine;
        this.messageEditText = messageEditText;
        this.messageInputLayout = messageInputLayout;
        this.nestScrollView = nestScrollView;
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.uploadRecyclerView = uploadRecyclerView;
        this.viewTrans = viewTrans;
    }

    /**
     * Returns the RelativeLayout root, narrowing ViewBinding's View return type so callers need no
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListenerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params for the root, so its XML
        // layout_ attributes are not applied here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListenerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root proper layout params. False stops the inflater from
        // attaching, because with true it would return the parent, so attaching is done explicitly
        // next.
        View root = inflater.inflate(R.layout.dialog_listener, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListenerDialogBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its id for the exception below.
        int id;
        // Each failed lookup breaks out here with id holding the missed view's id, which skips
        // every later lookup and the constructor call. For example, if btn_start and
        // chatRecyclerView resolve but chatScrollview does not, control stops at the third lookup
        // and the message names chatScrollview.
        missingId: {
            id = R.id.btn_start;
            // findChildViewById returns null when no descendant has the id, and the checks below
            // rely on that. Its generic result is cast to the declared type on assignment, so a
            // view of another class under this id throws ClassCastException rather than taking the
            // missing-id path.
            ImageButton btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.chatRecyclerView;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.chatScrollview;
            NestedScrollView chatScrollView = ViewBindings.findChildViewById(rootView, id);
            if (chatScrollView == null) {
                break missingId;
            }

            id = R.id.healthRecyclerView;
            RecyclerView healthRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (healthRecyclerView == null) {
                break missingId;
            }

            id = R.id.iv_left;
            GifImageView leftGifView = ViewBindings.findChildViewById(rootView, id);
            if (leftGifView == null) {
                break missingId;
            }

            id = R.id.iv_right;
            GifImageView rightGifView = ViewBindings.findChildViewById(rootView, id);
            if (rightGifView == null) {
                break missingId;
            }

            id = R.id.lifeRecyclerView;
            RecyclerView lifeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (lifeRecyclerView == null) {
                break missingId;
            }

            id = R.id.line2;
            DashLineView dashLine = ViewBindings.findChildViewById(rootView, id);
            if (dashLine == null) {
                break missingId;
            }

            id = R.id.messageEditText;
            EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.messageInputLayout;
            RelativeLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageInputLayout == null) {
                break missingId;
            }

            id = R.id.nestScrollview;
            HorizontalScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestScrollView == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // This cast comes only after twelve successful lookups. A root that is not a
            // RelativeLayout and also lacks an earlier child therefore reports the missing id, not
            // a ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.sendButton;
            ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.uploadRecyclerView;
            RecyclerView uploadRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (uploadRecyclerView == null) {
                break missingId;
            }

            id = R.id.viewTrans;
            View viewTrans = ViewBindings.findChildViewById(rootView, id);
            if (viewTrans == null) {
                break missingId;
            }

            return new ListenerDialogBinding(rootLayout, btnStart, chatRecyclerView,
                    chatScrollView, healthRecyclerView, leftGifView, rightGifView, lifeRecyclerView,
                    dashLine, messageEditText, messageInputLayout, nestScrollView, contentLayout,
                    rootLayout, sendButton, uploadRecyclerView, viewTrans);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception text
        // shows which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
