// Stand-in for the navigation tab bar library: a row of tabs, one per model, each showing its
// icon, colour and title. Tapping a tab shows its page; paging selects its tab.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class NavigationTabBar extends LinearLayout {

    public ArrayList<m> models = new ArrayList<>();
    public ViewPager viewPager;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(ArrayList<m> models) {
        this.models = models;
        removeAllViews();
        for (int index = 0; index < models.size(); index++) {
            final int position = index;
            m model = models.get(index);
            TextView tab = new TextView(getContext());
            // Every tab shows its title here, whereas the library draws titles only when titling
            // is switched on.
            tab.setText(model.title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setBackgroundColor(model.color);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, model.icon, null, null);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no pager joined, a tap does nothing, not even select its tab, whereas
                    // the library's bar still moves its selection.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    // Joins the pager and selects the tab at index
    public void a(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        viewPager.setCurrentItem(index);
        select(index);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setAlpha(i == index ? 1f : 0.6f);
        }
    }

    // A tab
    public static class m {
        public final Drawable icon;
        public final int color;
        public final String title;

        public m(b_2 builder) {
            this.icon = builder.icon;
            this.color = builder.color;
            this.title = builder.d;
        }

        public static class b_2 {
            public final Drawable icon;
            public final int color;
            // The title
            public String d;

            public b_2(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }
        }
    }
}
