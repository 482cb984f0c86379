/*
 * Connects OfflineGoodsDetailsActivity's annotated fields to views found in a source hierarchy and
 * wires its two click handlers, then undoes all of it in unbind. The constructor first lets the
 * base binding handle the inherited fields. It then looks up each view by id and type, and a
 * missing id or wrong type fails there with the field name in the message. The two click views are
 * also kept in fields of their own, so unbind can detach their listeners before handing over to
 * the base class.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class OfflineGoodsDetailsActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    /**
     * Set to null by unbind. That null is how a second unbind call is detected.
     */
    private OfflineGoodsDetailsActivity target;

    /**
     * Kept only so that unbind can remove the click listener set in the constructor.
     */
    private View moreHelpsLabelView;

    private View scanCheckBtnView;

    public OfflineGoodsDetailsActivity_ViewBinding(OfflineGoodsDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.imageViewGoods = Utils.findRequiredViewAsType(source, R.id.imageViewGoods, "field 'imageViewGoods'", ImageView.class);
        target.newGoodsLabel = Utils.findRequiredViewAsType(source, R.id.newGoodsLabel, "field 'newGoodsLabel'", TextView.class);
        target.goodsEndDateLabel = Utils.findRequiredViewAsType(source, R.id.goodsEndDateLabel, "field 'goodsEndDateLabel'", TextView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
        target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goodsDescription, "field 'goodsDescription'", ClickableTextView.class);
        target.goodsCashbackPercent = Utils.findRequiredViewAsType(source, R.id.goodsCashbackPercent, "field 'goodsCashbackPercent'", TextView.class);
        target.goodsCashbackBonusPercent = Utils.findRequiredViewAsType(source, R.id.goodsCashbackBonusPercent, "field 'goodsCashbackBonusPercent'", TextView.class);
        target.goodsActionInShopsLabel = Utils.findRequiredViewAsType(source, R.id.goodsActionInShopsLabel, "field 'goodsActionInShopsLabel'", TextView.class);
        target.helpsRecyclerView = Utils.findRequiredViewAsType(source, R.id.helpsRecyclerView, "field 'helpsRecyclerView'", RecyclerView.class);
        target.smallShopIcon = Utils.findRequiredViewAsType(source, R.id.smallShopIcon, "field 'smallShopIcon'", ImageView.class);
        target.avaliableInShopsLayout = Utils.findRequiredViewAsType(source, R.id.avaliableInShopsLayout, "field 'avaliableInShopsLayout'", LinearLayout.class);
        target.avaliableInShopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.avaliableInShopsRecyclerView, "field 'avaliableInShopsRecyclerView'", RecyclerView.class);
        target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scanLayout, "field 'scanLayout'", ConstraintLayout.class);
        target.howToBringMoneyTitle = Utils.findRequiredViewAsType(source, R.id.howToBringMoneyTitle, "field 'howToBringMoneyTitle'", TextView.class);
        View view;
        // One lookup serves as both the field value and the click source. The description names
        // the field and the method, so a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.moreHelpsLabel, "field 'moreHelpsLabel' and method 'pushToMoreHelpsActivity'");
        target.moreHelpsLabel = Utils.castView(view, R.id.moreHelpsLabel, "field 'moreHelpsLabel'", TextView.class);
        moreHelpsLabelView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // quick double tap calls pushToMoreHelpsActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pushToMoreHelpsActivity();
            }
        });
        target.cashback = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashback'", TextView.class);
        target.avaliableInShopsTitle = Utils.findRequiredViewAsType(source, R.id.avaliableInShopsTitle, "field 'avaliableInShopsTitle'", TextView.class);
        // Same pattern as moreHelpsLabel: one lookup is cast into the field and also receives a
        // debounced listener that calls pushToQRScanner.
        view = Utils.findRequiredView(source, R.id.scanCheckBtn, "field 'scanCheckBtn' and method 'pushToQRScanner'");
        target.scanCheckBtn = Utils.castView(view, R.id.scanCheckBtn, "field 'scanCheckBtn'", Button.class);
        scanCheckBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pushToQRScanner();
            }
        });
    }

    @Override
    public void unbind() {
        OfflineGoodsDetailsActivity target = this.target;
        // A second call finds target already null and throws, rather than clearing everything
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views once binding
        // ends.
        target.imageViewGoods = null;
        target.newGoodsLabel = null;
        target.goodsEndDateLabel = null;
        target.goodsTitle = null;
        target.goodsDescription = null;
        target.goodsCashbackPercent = null;
        target.goodsCashbackBonusPercent = null;
        target.goodsActionInShopsLabel = null;
        target.helpsRecyclerView = null;
        target.smallShopIcon = null;
        target.avaliableInShopsLayout = null;
        target.avaliableInShopsRecyclerView = null;
        target.scanLayout = null;
        target.howToBringMoneyTitle = null;
        target.moreHelpsLabel = null;
        target.cashback = null;
        target.avaliableInShopsTitle = null;
        target.scanCheckBtn = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the activity.
        moreHelpsLabelView.setOnClickListener(null);
        moreHelpsLabelView = null;
        scanCheckBtnView.setOnClickListener(null);
        scanCheckBtnView = null;

        // The base binding clears its own fields last, after this class has cleared its own.
        super.unbind();
    }
}
