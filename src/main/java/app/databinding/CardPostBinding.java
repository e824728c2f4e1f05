/*
 * Holds direct references to the views of one inflated layout_progress_card, so callers need not
 * repeat findViewById. inflate is the only way to build one: it inflates the layout, and the
 * private constructor looks up each child by id once. The root must be a LinearLayout or the cast
 * throws, and an id missing from the layout leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorratro.lorratro.R;

/**
 * Views of one community card (layout_progress_card), looked up once when it is inflated.
 */
public final class CardPostBinding {
    public final LinearLayout root;

    public final TextView nickname;

    public final TextView content;

    public final TextView menu;

    public final ImageView singleImage;

    public final LinearLayout doubleImages;

    public final ImageView doubleImage1;

    public final ImageView doubleImage2;

    public final LinearLayout claps;

    public final LinearLayout hearts;

    public final LinearLayout hugs;

    public final TextView clapsCounter;

    public final TextView heartsCounter;

    public final TextView hugsCounter;

    private CardPostBinding(View view) {
        this.root = (LinearLayout) view;
        this.nickname = view.findViewById(R.id.nickname);
        this.content = view.findViewById(R.id.content);
        this.menu = view.findViewById(R.id.menu);
        this.singleImage = view.findViewById(R.id.singleImage);
        this.doubleImages = view.findViewById(R.id.doubleImages);
        this.doubleImage1 = view.findViewById(R.id.doubleImage1);
        this.doubleImage2 = view.findViewById(R.id.doubleImage2);
        this.claps = view.findViewById(R.id.claps);
        this.hearts = view.findViewById(R.id.hearts);
        this.hugs = view.findViewById(R.id.hugs);
        this.clapsCounter = view.findViewById(R.id.clapsCounter);
        this.heartsCounter = view.findViewById(R.id.heartsCounter);
        this.hugsCounter = view.findViewById(R.id.hugsCounter);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent instead of the card. The root
     * cast then applies to the parent, and the lookups search the whole parent.
     */
    public static CardPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardPostBinding(inflater.inflate(R.layout.layout_progress_card, parent, attachToParent));
    }
}
