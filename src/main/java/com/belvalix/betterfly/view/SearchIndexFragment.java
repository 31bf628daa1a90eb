/*
 * Serves as the search home screen, made up of an AutoCompleteTextView fed by the HistoryStore
 * history, a TagCloudView of tags and three buttons. Button clicks, the IME Enter action, history
 * picks and tag taps all end in search. search checks VIP status from tags and the "isvip"
 * preference; VIP users get results from the host activity, and everyone else gets a dialog with
 * two listener choices. initData applies the same VIP check to decide whether the VIP button is
 * visible, and back needs two presses within two seconds.
 */
package com.belvalix.betterfly.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalix.betterfly.R;
import com.google.android.material.snackbar.Snackbar;
import com.belvalix.betterfly.widget.TagCloudView;
import com.ralvomex.allplayss.VApp;
import com.ralvomex.allplayss.home.MainActivity;

import support.app.main.data.AppPrefs;
import support.app.main.data.HistoryStore;
import app.ui.listener.SearchClearListener;
import app.ui.listener.SearchRetryListener;
import support.app.main.util.DefaultTags;
import support.core.base.common.util.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchIndexFragment extends BaseFragment implements View.OnClickListener {
    public AutoCompleteTextView searchText;
    public TagCloudView tagCloudView;
    public ImageButton searchButton;
    /**
     * History list loaded in initData and handed to the autocomplete adapter.
     */
    public List<String> items;
    public ViewGroup container;
    public Button optionButton;
    public Button vipbtn;

    public HistoryStore historyStore = new HistoryStore();

    
    /**
     * VIP users get results through the host MainActivity (tabs or drawer) and the keyword goes
     * into the history, or a snackbar when content is empty. Non-VIP users always get the dialog,
     * whatever they typed.
     */
    public final void search(String content) {
        // Points the static AppPrefs.sharedPrefs at the default preferences before "isvip" is
        // read. Only two tags force VIP here, whereas the splash screen also accepts
        // "is_mi_recome_free_tag".
        AppPrefs.sharedPrefs= PreferenceManager.getDefaultSharedPreferences(VApp.appContext);
        boolean isvip;
        if(AdHelper.isTagSet(VApp.appContext,"is_kkb_qq_6.3.2_free_tag")||AdHelper.isTagSet(VApp.appContext,"is_qq_kkb_not_init_sdk_tag")){
            isvip = true;
        }else{
            isvip = AppPrefs.sharedPrefs.getBoolean("isvip",false);
        }
        if (isvip) {
            if (TextUtils.isEmpty(content)) {
                Snackbar.make(tagCloudView, "请输入关键词", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                // The keyword is recorded only for VIP users and only when the text is non-empty.
                historyStore.addHistory(content);
                // A host of any type other than the two MainActivity classes makes the cast in the
                // else branch throw ClassCastException.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).searchPending = true;
                    ((MainActivity) getActivity()).showMovie(11, content);
                } else {
                    // the drawer screen shows the results itself and goes back to search from them
                    ((com.belvalix.betterfly.view.MainActivity) getActivity()).showFragment(11, content, false);
                }
            }
        } else {
            // Non-VIP users reach this dialog whatever they typed, including empty text.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("福利礼包");
            builder.setMessage("        开通VIP会员不限制次数搜索或观赏更多精彩视频，记得好评哦！");
            builder.setPositiveButton("五星好评", new SearchClearListener(this));
            builder.setNegativeButton("开通会员", new SearchRetryListener(this));
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int reqcode, int retcode, Intent intent) {
        super.onActivityResult(reqcode, retcode, intent);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        searchText = view.findViewById(R.id.search_text);
        tagCloudView = view.findViewById(R.id.tag_cloud);
        searchButton = view.findViewById(R.id.search_button);
        // Looks the banner container up by the material library's container id, not by this app's
        // R.id.
        container = view.findViewById(com.google.android.material.R.id.container);
        optionButton = view.findViewById(R.id.option_button);
        vipbtn = view.findViewById(R.id.vip_button);

    }

    @Override
    public void initData() {
        // Uses the inherited loadExpressAd with the container found in initView, so initView must
        // already have run.
        loadExpressAd(container);
        //自定义搜索框
        items = historyStore.loadHistory();

        searchText.setFocusable(true);
        searchText.setFocusableInTouchMode(true);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, items);
        searchText.setAdapter(adapter);
        // Shows the history dropdown on focus, so saved keywords appear before anything is typed.
        searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    view.showDropDown();
                }
            }
        });
        searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Searches the picked history entry itself rather than the text currently in the
                // box.
                String text = (String) adapterView.getItemAtPosition(position);
                search(text);
            }
        });
        searchButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        vipbtn.setOnClickListener(this);
        //处理输入法回车键的点击
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Send, Done or an Enter key-down goes through onClick(null), which searches the
                // trimmed box text. Returning false leaves the default editor action handling in
                // place.
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    onClick(null);
                }
                return false;
            }
        });


        //标签
        if (tags == null || tags.size() <= 0) {
            // Defaults are added only while tags is empty, so calling initData again on the same
            // fragment does not duplicate them.
            for (int i = 0; i < DefaultTags.names.length; i++) {
                tags.add(DefaultTags.names[i]);
            }
        }

        tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // This toggles the selected state of the whole TagCloudView, not of one tag, and
                // selectedTags gains or loses the tapped tag to match. The tag is searched either
                // way.
                tagCloudView.setSelected(!tagCloudView.isSelected());
                if (tagCloudView.isSelected()) {
                    selectedTags.add(tags.get(position));
                } else {
                    selectedTags.remove(tags.get(position));
                }
                String tag = tags.get(position);
                search(tag);
            }
        });
        tagCloudView.setTags(tags);
        tagCloudView.setRandomBg(tags);
        AppPrefs.sharedPrefs= PreferenceManager.getDefaultSharedPreferences(VApp.appContext);
        boolean isvip;
        if(AdHelper.isTagSet(VApp.appContext,"is_kkb_qq_6.3.2_free_tag")||AdHelper.isTagSet(VApp.appContext,"is_qq_kkb_not_init_sdk_tag")){
            isvip = true;
        }else{
            isvip = AppPrefs.sharedPrefs.getBoolean("isvip",false);
        }
        // The VIP button is shown only to users who pass the same check that search uses.
        if (isvip) {
            vipbtn.setVisibility(View.VISIBLE);
        } else {
            vipbtn.setVisibility(View.GONE);
        }
        loadInterstitialAd();
    }

    @Override
    public void onClick(View view) {
        // Trimmed so that text made only of spaces becomes empty and is caught by search's empty
        // check.
        String text = searchText.getText().toString().trim();
        // 输入法回车触发时没有 view
        if (view == null) {
            search(text);
            return;
        }
        int id = view.getId();
        // All three buttons run the same search on the box text.
        if (id == R.id.search_button) {
            search(text);
        } else if (id == R.id.vip_button) {
            search(text);
        } else if (id == R.id.option_button) {
            search(text);
        }
    }

    /**
     * Starts at 0, so the first press always shows the toast. For example, a second press 1500 ms
     * later gives 1500, which is not over 2000, and falls through to super.onBackPressed.
     */
    public long lastBackPressTime = 0;

    @Override
    public boolean onBackPressed() {
        long now = System.currentTimeMillis();
        if ((now - lastBackPressTime) > 2000) {
            Toast.makeText(getActivity(), "再按一次将退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Tag labels in display order; onTagClick indexes this list by tag position.
     */
    public List<String> tags = new ArrayList<>();
    public List<String> selectedTags = new ArrayList<>();

    public static void openMarketPage(SearchIndexFragment fragment) {
        Uri uri = Uri.parse("market://details?id=" + fragment.getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity can open the link, the exception is only printed and nothing is
            // shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_index;
    }


}
