/*
 * Binds an input screen with a RelativeLayout root holding an EditText, an input LinearLayout, a
 * RecyclerView, an included title bar and two TextViews. The inflate methods inflate
 * activity_skill_add_corpus and pass the root to bind. bind resolves six required children in a
 * fixed order, wrapping rl_title in a CommonTitleBinding. It throws an exception naming the first
 * id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.customer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkillAddCorpusBinding implements ViewBinding {
    /**
     * The root here is a RelativeLayout, so getRoot returns that type and bind casts the root to
     * it.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled from et_corpus. Any view class other than EditText, or a subclass, at that id makes
     * the cast in bind throw.
     */
    @NonNull
    public final EditText etCorpus;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvRecommendTips;

    public SkillAddCorpusBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCorpus,
            @NonNull LinearLayout llInput, @NonNull RecyclerView recyclerView,
            @NonNull CommonTitleBinding titleBar, @NonNull TextView tvNext,
            @NonNull TextView tvRecommendTips) {
        this.rootView = rootView;
        this.etCorpus = etCorpus;
        this.llInput = llInput;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
        this.tvRecommendTips = tvRecommendTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkillAddCorpusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkillAddCorpusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not asked to attach, so bind receives this layout's root rather than
        // parent.
        View root = inflater.inflate(R.layout.activity_skill_add_corpus, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkillAddCorpusBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run et_corpus, ll_input, recyclerView, rl_title, tv_next, tv_recommend_tips. The
        // first miss breaks out with id set. For example, a layout lacking both ll_input and
        // tv_next reports ll_input.
        missingId: {
            id = R.id.et_corpus;
            EditText etCorpus = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etCorpus == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayout llInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // The title bar's own child views are resolved by CommonTitleBinding.bind on the
            // rl_title view.
            CommonTitleBinding titleBar = CommonTitleBinding.bind(rlTitle);

            id = R.id.tv_next;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_recommend_tips;
            TextView tvRecommendTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTips == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, only after all six
            // lookups have succeeded.
            return new SkillAddCorpusBinding((RelativeLayout) rootView, etCorpus, llInput,
                    recyclerView, titleBar, tvNext, tvRecommendTips);
        }
        // Turns the failing id into its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
