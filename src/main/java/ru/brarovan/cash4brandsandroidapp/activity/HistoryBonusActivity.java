/*
 * Lists the user's bonus history page by page, or shows a start-info panel when the server returns
 * no entries. A ListViewModel holds the loaded items and paging offset and survives recreation
 * through the saved-instance bundle. HistoryBonusAdapter renders that model in the
 * AppRecyclerView. loadHistoryPage() requests data from DataProvider at the model's offset and
 * either appends the items or fills the panel. The first page loads in onResume() while the list
 * is empty, and later pages load when the recycler view asks for more.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryBonusAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.HistoryBonusItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.HistoryBonusResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryBonusActivity extends BaseDetailsActivity {

  @BindView(R.id.recyclerview)
  AppRecyclerView recyclerview;

  @BindView(R.id.startInfoView)
  View startInfoView;

  @BindView(R.id.startInfoHeader)
  TextView startInfoHeader;

  @BindView(R.id.startInfoText)
  TextView startInfoText;

  @BindView(R.id.startInfoImage)
  ImageView startInfoImage;

  @BindView(R.id.startInfoButton)
  Button startInfoButton;

  @BindView(R.id.startInfoLink)
  TextView startInfoLink;

  /**
   * Serializable, so onSaveInstanceState() stores it whole and onCreate() restores it with its
   * items and offset.
   */
  private ListViewModel<HistoryBonusItem> viewModel;
  private HistoryBonusAdapter adapter;

  public HistoryBonusActivity() {
    super(R.layout.activity_history_purchase);
  }

  private void setupTitle() {
    getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_friends_nav_title"));
  }

  private void setupStartInfoActions() {
    startInfoLink.setPaintFlags( startInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );

    // The start-info button opens the share screen, gated by requireLoginThen.
    startInfoButton.setOnClickListener( v -> App.instance.requireLoginThen( HistoryBonusActivity.this,
        () -> Actions.openShare( HistoryBonusActivity.this, null, null, true ) ));
  }

  public void loadHistory( boolean showProgress ) {
    loadHistoryPage( showProgress, null );
  }

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    Log.d("NekTest","HistoryBonusActivity");

      // The model is restored before the adapter is built, so a recreated activity starts from the
      // pages it already had. onResume() refetches only when the adapter reports no items.
      if ( savedInstanceState != null && savedInstanceState.containsKey( "viewmodel" ) )
        viewModel = (ListViewModel<HistoryBonusItem>)savedInstanceState.getSerializable( "viewmodel" );
      if ( viewModel == null )
        viewModel = new ListViewModel<>();

      adapter = new HistoryBonusAdapter( this, viewModel );
      recyclerview.setLayoutManager( new LinearLayoutManager( this ) );
      recyclerview.bind( viewModel, adapter );
      // The finish callback is passed through so AppRecyclerView is told when a page has arrived;
      // these pages show no progress overlay.
      recyclerview.setLoadMoreListener( finishCallback -> loadHistoryPage( false, finishCallback ) );

      setupTitle();
      setupStartInfoActions();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Only the first page is requested here; returning to a screen that already has items keeps
    // them rather than reloading.
    if ( adapter.getItemCount() == 0 )
      loadHistory( true );

    setupTitle();
  }

  @Override
  protected void onSaveInstanceState( Bundle outState ) {
    super.onSaveInstanceState( outState );

    if ( viewModel != null )
      outState.putSerializable( "viewmodel", viewModel );
  }

  public void loadHistoryPage( boolean showProgress, final Runnable finishCallback ) {
    if ( showProgress ) showProgress( true );

    // The offset comes from the model, so each call continues after the items already added,
    // provided addItems() advances it.
    DataProvider.instance.getHistoryBonus(this, viewModel.getOffset())
        .doFinally(() -> {
          if ( showProgress ) showProgress( false );
        }).subscribe(( HistoryBonusResponse result ) -> {
          // Runs only on success and before the result is applied; an error goes to the exception
          // handler without calling it.
          if ( finishCallback != null )
            finishCallback.run();

          // An empty response swaps the list for the start-info panel instead of appending
          // nothing.
          if ( result.isEmptyListResponse() ) {
            showStartInfo( result );

            startInfoView.setVisibility( View.VISIBLE );
            recyclerview.setVisibility( View.GONE );
          } else {
            // The server's show_more flag goes to the model together with the new items.
            viewModel.addItems( result.history, result.show_more );

            startInfoView.setVisibility( View.GONE );
            recyclerview.setVisibility( View.VISIBLE );

            // The whole list is redrawn because the number of added rows is not tracked here.
            adapter.notifyDataSetChanged();
          }

          onAppResumed();
        } , Actions.showExceptionHandler( this ));
  }

  private void showStartInfo( HistoryBonusResponse result ) {
    StartInfo startInfo = result.getStartInfo();

    startInfoHeader.setText( startInfo.getHeader() );
    startInfoText.setText( startInfo.getText() );

    ImageLoader.getInstance().displayImage( App.instance.getImageUrl( startInfo.getImage() ), startInfoImage );

    // A missing button or link text hides that control. Nothing here makes it visible again, so it
    // stays hidden on later calls in the same activity.
    if ( startInfo.getTextButton() != null )
      startInfoButton.setText( startInfo.getTextButton() );
    else
      startInfoButton.setVisibility( View.GONE );

    if ( startInfo.getTextLink() != null )
      startInfoLink.setText( startInfo.getTextLink() );
    else
      startInfoLink.setVisibility( View.GONE );
  }
}
