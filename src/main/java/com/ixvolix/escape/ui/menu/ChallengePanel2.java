/*
 * Shows the player's won or lost challenges as a scrolling list under a search strip and two tab
 * selectors. selectTab resets the list state, cancels any earlier request and submits a
 * GameResultSubmitter for the chosen outcome with the current search text. createChallengeRow
 * builds each row and records its avatar in cards. updateFooter asks the request for more when the
 * list nears its end, and once the request is no longer active it appends one closing status
 * label. updateVisibleRows loads avatar images near the view and drops those far outside it;
 * selectTab must run before updateFooter, which reads request.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.ScoreType;
import com.ixvolix.escape.util.GameOutcome;
import com.ixvolix.escape.util.GameResultSubmitter;
import com.ixvolix.escape.util.LeaderboardLoader;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.SearchField;
import com.ixvolix.escape.widgets.SearchFieldStyle;
import com.ixvolix.escape.widgets.SearchListener;
import com.esotericsoftware.spine.SkeletonRenderer;
import util.NetworkUtil;

public final class ChallengePanel2 extends Group
{
	float scrollY = 0f;
	/**
	 * True while a request is in flight; updateFooter starts no further load while it is set.
	 */
	boolean loading = false;
	/**
	 * Set once updateFooter has added the closing status label, and cleared by selectTab so each
	 * new list gets at most one.
	 */
	private boolean searchPending = false;
	/**
	 * The request for the current tab; selectTab cancels and replaces it.
	 */
	private GameResultSubmitter request;
	/**
	 * selectTab sets resetList, and updateFooter clears it before asking for another page.
	 */
	boolean resetList = true, pendingRefresh = false, scrollChanged = false;
	/**
	 * Incremented for each built row, starting from -1, which selectTab restores, so after n rows
	 * it holds n-1.
	 */
	private int rowCount = -1;
	/**
	 * Scratch vectors reused by updateVisibleRows so no vector is allocated per card.
	 */
	private Vector2 tmpPos = new Vector2();
	private Vector2 tmpCoords = new Vector2();
	private FontSet player, opponent;
	/**
	 * Login id read by selectTab and compared with each challenge's stats id to decide whose side
	 * a row shows.
	 */
	private String lastLoginId;
	MenuHost parent;
	private TextureAtlas atlas;
	I18NBundle bundle;
	HostWrapper service;
	ImageLoader2 refresher;
	HorizontalPager friendsApi;
	int columns;
	/**
	 * One avatar per built row, kept so clearRows and updateVisibleRows can reach them.
	 */
	Array<AvatarWidget> cards;
	Array<RunRecord> challenges;
	private Table headerTable, searchTable;
	private Image searchIcon;
	Table clearButton;
	SearchField searchField;
	private StyledLabel wonLabel,lostLabel;
	private ImageButton wonCheck,lostCheck;
	private Drawable greyBackground, greenBackground;
	private Table wonTab, lostTab;
	Table listTable;
	ScrollPane listScroll;
	private Table scrollContent;
	/**
	 * Covers the list while a tab loads; selectTab shows it.
	 */
	FadeGroup dimOverlay;
	/**
	 * Strip that slides up from below while another page loads, and slides back down on the next
	 * selectTab.
	 */
	private FadeGroup invitePanel;
	private InvitePanel inviteDialog;
	
	private SearchListener searchFieldListener = new SearchTextListener2(this);

	private BaseClickListener3 wonListener = new WonTabListener(this);
	private BaseClickListener3 lostListener = new LostTabListener(this);
	private BaseClickListener3 hideInviteListener = new HideInviteListener2(this);
	private BaseClickListener3 inviteListener = new InviteButtonListener(this);
	private BaseClickListener3 clearSearchListener = new ClearInputListener(this);
	
	public ChallengePanel2(MenuHost parent, TextureAtlas atlas, I18NBundle bundle, SkeletonRenderer assets, HostWrapper service, ImageLoader2 refresher, HorizontalPager friendsApi, int columns, FontSet font, FontSet opponent, FontSet player)
    { 
		this.player = player;
		this.parent = parent;
		this.atlas = atlas;
		this.bundle = bundle;
		this.service = service;
		this.refresher = refresher;
		this.friendsApi = friendsApi;
		this.columns = 2;
		this.opponent = opponent;
		
		this.cards = new Array<AvatarWidget>();
		challenges = new Array<RunRecord>();
		
		// setup top bar
		headerTable = new Table();
		headerTable.setHeight(90);
		headerTable.setBackground(new NinePatchDrawable(atlas.createPatch("bg_black_trans_with_shadow")));
		searchTable = new Table();
		searchIcon = new Image(new TextureRegionDrawable(atlas.findRegion("ic_lens")));
		clearButton = new Table();
		clearButton.padTop(10);
		clearButton.padLeft(30);
		clearButton.padBottom(10);
		clearButton.right();
		// The clear button stays hidden until the search listener sees text.
		clearButton.setTouchable(Touchable.enabled);
		Image clearIcon = new Image(new TextureRegionDrawable(atlas.findRegion("ic_cross_textfield")));
		clearButton.add(clearIcon);
		clearButton.setVisible(false);
		searchTable.setBackground(new NinePatchDrawable(atlas.createPatch("bg_search_field")));
		// search strip configuration
		SearchFieldStyle fieldStyle = new SearchFieldStyle();
		fieldStyle.font = font;
		fieldStyle.messageFontColor = new Color(0x989898ff);
		fieldStyle.fontColor = new Color(0xffffffff);
		fieldStyle.cursor = new TextureRegionDrawable(atlas.findRegion("cursor"));
        searchField = new SearchField("", fieldStyle);
        // Search text is capped at 40 characters and is passed with every request.
        searchField.setMaxLength(40);
        searchField.setMessageText(bundle.get("search"));
        searchField.setListener(searchFieldListener);
        
        // add widgets to the search strip
		searchTable.add(searchIcon);
		searchTable.add(searchField).padLeft(36).padRight(20).expandX().fillX().height(52);	
		searchTable.add(clearButton).size(70,70);
        
		// add search strip to top bar
		headerTable.add(searchTable).expandX().fillX().padLeft(30).padRight(30).height(57);	
		
		// setup tab selection widgets
		LabelStyle labelStyle = new LabelStyle(font, new Color(Color.WHITE)); 
        wonLabel = new StyledLabel(bundle.get("won"), labelStyle);
        wonLabel.setTweenEnabled(true);
        lostLabel = new StyledLabel(bundle.get("lost"), labelStyle);
        lostLabel.setTweenEnabled(true);
        
		ImageButtonStyle checkStyle = new ImageButtonStyle();
		checkStyle.checked = new TextureRegionDrawable(atlas.findRegion("ic_check_checked_thin_small"));
		checkStyle.up = new TextureRegionDrawable(atlas.findRegion("ic_check_unchecked_thin_small"));
        wonCheck = new ImageButton(checkStyle);
        wonCheck.setTouchable(Touchable.childrenOnly);
        lostCheck = new ImageButton(checkStyle);
        lostCheck.setTouchable(Touchable.childrenOnly);

        greyBackground = new NinePatchDrawable(atlas.createPatch("bg_grey_button_transparent"));
        greenBackground = new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent"));
        wonTab = new Table();
        wonTab.setBackground(greyBackground);
        wonTab.setTouchable(Touchable.enabled);
        lostTab = new Table();
        lostTab.setBackground(greyBackground);
        lostTab.setTouchable(Touchable.enabled);
        
        // add widgets to the tab selectors
        wonTab.add(wonCheck).size(24, 24).padLeft(17).padRight(5);
        wonTab.add(wonLabel).padRight(17).padLeft(5);
        lostTab.add(lostCheck).size(24, 24).padLeft(17).padRight(5);
        lostTab.add(lostLabel).padRight(17).padLeft(5);
        
     // add tab selectors to top bar
        headerTable.add(wonTab);
        headerTable.add(lostTab).padLeft(20).padRight(30);
        
     // create widget container to render challenge cards
     	listTable = new Table();
     	listTable.top();
     	listScroll = new ScrollWatcher(this, listTable);
     	scrollContent = new Table();
        scrollContent.setFillParent(true);
        // padTop 78 starts the list just under the header, which is drawn over it.
        scrollContent.add(listScroll).fill().expand().padTop(78);
        
        // create dim overlay shown while loading
        dimOverlay = new FadeGroup(atlas, assets);
        dimOverlay.hide(true);
        
     // create slide up panel shown while loading more rows
        invitePanel = new FadeGroup(atlas, assets);
// setup invite dialog
     	inviteDialog = new InvitePanel(atlas, bundle.get("invite_friends_dis_2"), bundle.get("invite_friends"), bundle.get("hide"), opponent);
     	inviteDialog.setHeight(350);
     	
     	// add everything to the root group
     	addActor(scrollContent);
        addActor(dimOverlay);
        addActor(headerTable);
        addActor(invitePanel);
        addActor(inviteDialog);
        
        refresher.addListener(new TransitionListener(this));
        
        // add all listeners
        wonTab.addListener(wonListener);
        lostTab.addListener(lostListener);
        inviteDialog.setCancelListener(hideInviteListener);
        inviteDialog.setConfirmListener(inviteListener);
        clearButton.addListener(clearSearchListener);
    }
	
	/**
	 * Uses the won check as the source of truth: 0 for won and 1 otherwise, so before any tab is
	 * chosen it reports 1.
	 */
	final int getSelectedTab()
	{
	  return wonCheck.isChecked() ? 0 : 1;
	}
	  
	/**
	 * If the strip is showing, slides it over 0.25 s to y -130, just below the panel as
	 * sizeChanged lays it out, then hands it to HideActorTask.
	 */
	final void slideInvitePanelDown()
	{
			if(invitePanel.isVisible())
			{
				// Clearing actions first stops a running slide-up from competing with the
				// slide-down.
				invitePanel.clearActions();
				invitePanel.addAction(Actions.sequence(Actions.moveTo(0,  -130, 0.25f, Interpolation.pow3In), Actions.run(new HideActorTask(invitePanel, null))));
				invitePanel.setVisible(true);
			}
	}
	
	/**
	 * Builds one list row for the current tab from a record. If the record's stats id matches
	 * lastLoginId, the logged-in user is the stats side, so the text and avatar name the
	 * friendStats side; otherwise they name the stats side. Only won-tab rows get a
	 * ShareConfirmClick and a share image below them.
	 */
	public final Actor createChallengeRow(RunRecord challenge)
	{
		Table container = new Table();
		container.padLeft(13);
		container.padRight(13);
		container.setTouchable(Touchable.enabled);
		
		Table row = new Table();
		row.setBackground(new NinePatchDrawable(atlas.createPatch("bg_challenge_list")));
		row.pad(30);
		String description = "";
		String id = "";
				
		
		// getSelectedTab returns only 0 or 1, so exactly one of the two tab blocks runs.
		if(getSelectedTab() == 0)
		{
			if(challenge.stats.id.equals(lastLoginId))
			{
				container.addListener(new ShareConfirmClick(this, challenge, true));
				// The second format argument is 0 when the named side's extra text contains fe in
				// any letter case, and 1 otherwise.
				description = bundle.format("completed_challenge_won_dis_a_challenger", challenge.friendStats.name,
						challenge.friendStats.extra.toLowerCase().contains("fe") ? 0 : 1);
				id = challenge.friendStats.id;
			}
			else 
			{
				container.addListener(new ShareConfirmClick(this, challenge, false));
				description = bundle.format("completed_challenge_won_dis_a_challengee", challenge.stats.name,
						challenge.stats.extra.toLowerCase().contains("fe") ? 0 : 1);
				id = challenge.stats.id;
			}
		}
		
		if(getSelectedTab() == 1)
		{
			if(challenge.stats.id.equals(lastLoginId))
			{
				description = bundle.format("completed_challenge_lost_dis_a_challenger", challenge.friendStats.name,
						challenge.friendStats.extra.toLowerCase().contains("fe") ? 0 : 1);
				id = challenge.friendStats.id;
			}
			else 
			{
				description = bundle.format("completed_challenge_lost_dis_a_challengee", challenge.stats.name,
						challenge.stats.extra.toLowerCase().contains("fe") ? 0 : 1);
				id = challenge.stats.id;
			}
		}
		
		// The first argument is 0 for high_score or run_score, 1 for run_cubes and 2 for any other
		// type, followed by the score as text; for example, run_cubes with 350 gives (1, "350").
		String summary = bundle.format("completed_challenge", challenge.scoreType.equals(ScoreType.high_score) || challenge.scoreType.equals(ScoreType.run_score) ? 0 : challenge.scoreType.equals(ScoreType.run_cubes) ? 1 : 2, Long.toString(challenge.score));
		
		LabelStyle descriptionStyle = new LabelStyle(player, new Color(Color.WHITE)); 
		LabelStyle summaryStyle = new LabelStyle(opponent, new Color(Color.WHITE)); 
      
		    ImageButtonStyle dpStyle = new ImageButtonStyle();
		    dpStyle.up = new NinePatchDrawable(atlas.createPatch("bg_dp_small"));
		    // The avatar loads by the other side's id and is tracked in cards so it can be loaded
		    // and unloaded later.
		    final AvatarWidget avatar = new AvatarWidget(dpStyle, refresher, service.getGame());
		    avatar.getImage().setFacebookId(id);
		    cards.add(avatar);
		    avatar.setSize(115, 115);
		    
		    Group avatarContainer = new Group();
		    avatarContainer.addActor(avatar);
		    
		    Image tickCross = new Image(new TextureRegionDrawable(getSelectedTab() == 0 ? atlas.findRegion("approved") : atlas.findRegion("banned")));
		    tickCross.setSize(80, 80);
		    // The 80-px approved or banned mark sits at (50, -15), over the lower right of the
		    // 115-px avatar and reaching below its edge.
		    tickCross.setPosition(50, -15);
		    
		    avatarContainer.addActor(tickCross);
		    row.add(avatarContainer).size(130, 130).padTop(7);
		    
		    Table textTable = new Table();
	        StyledLabel descriptionLabel = new StyledLabel(description, descriptionStyle);
	        descriptionLabel.setAlignment(Align.left);
	        descriptionLabel.setWrap(true);
	        descriptionLabel.setTweenEnabled(true);
	        descriptionLabel.setFontScale(0.9f);
	        
	        StyledLabel summaryLabel = new StyledLabel(summary, summaryStyle);
	        summaryLabel.setAlignment(Align.left);
	        summaryLabel.setWrap(true);
	        summaryLabel.setTweenEnabled(true);
	        summaryLabel.setFontScale(0.9f);
	        
	        textTable.add(descriptionLabel).expandX().fillX();
	        textTable.row();
	        textTable.add(summaryLabel).expandX().fillX();
	        textTable.row();
		    row.add(textTable).padLeft(10).padTop(7).expandX().fillX();
		    if (getSelectedTab() == 0)
		    {
		    	row.row();
		    	// The share image is sized to 110 percent of its own width and height.
		    	row.add(new Image(new TextureRegionDrawable(atlas.findRegion("fb_share")))).size(Value.percentWidth(1.1f), Value.percentHeight(1.1f)).padTop(30);
		    }
		    container.add(row).expandX().fillX();
		    rowCount++;
		    return container;
	}

	/**
	 * Drops every avatar drawable and clears the image cache; updateVisibleRows then reloads those
	 * near the view.
	 */
	protected final void clearRows()
	{
	  for (AvatarWidget card : cards) {
	    card.getImage().setDrawable(null);
	  }
	  refresher.clearCache();
	  updateVisibleRows();
	}

	/**
	 * Runs only when switching to the other tab or when forced. For example, the lost tab listener
	 * passes (1, false, true): on the won tab this clears the search and loads lost challenges,
	 * and on the lost tab it does nothing.
	 */
	public final void selectTab(int paramInt, boolean paramBoolean1, boolean clearSearch)
	{
	  if ((getSelectedTab() != paramInt) || (paramBoolean1)) {
		  if(clearSearch) searchField.setText("");
	    loading = true;
	    // Resets the paging state so results start a new list and the closing label can be added
	    // again.
	    rowCount = -1;
	    searchPending = false;
	    pendingRefresh = false;
	    resetList = true;
	    dimOverlay.show(false);
	    slideInvitePanelDown();
	    // Compared with each challenge's stats id to tell which side the logged-in user was on;
	    // read for each list, as a sign-in since the start changes it. The fallback applies when
	    // nothing is stored.
	    lastLoginId = NetworkUtil.getPreferences().getString("ksfbid32", "no_last_login");
	    if (request != null) {
	      // Cancels the old request so only the new tab's request stays current.
	      request.cancel();
	    }
	    if (paramInt == 0)
	    {
	      wonTab.setBackground(greenBackground);
	      lostTab.setBackground(greyBackground);
	      wonCheck.setChecked(true);
	      lostCheck.setChecked(false);
	      request = new GameResultSubmitter(service, new ChallengeLoadCallback(this, null), searchField.getText());
	      request.submit(GameOutcome.won);
	    }
	    else
	    {
	      wonTab.setBackground(greyBackground);
		      lostTab.setBackground(greenBackground);
		      wonCheck.setChecked(false);
		      lostCheck.setChecked(true);
		      request = new GameResultSubmitter(service, new ChallengeLoadCallback(this, null), searchField.getText());
		      request.submit(GameOutcome.lost);
	    }
	  }
	}

	/**
	 * First asks for more rows when the view is past 90 percent of its scroll range or the list
	 * fits inside the pane, nothing is loading, and the request is still active; a scroll percent
	 * of 0.95 with loading false, for instance, triggers a refresh. Then, once the request is
	 * inactive and nothing is loading, adds the closing status label.
	 */
	protected final void updateFooter()
	{
	 if(((listScroll.getScrollPercentY() > 0.9) || listTable.getHeight() <= listScroll.getHeight()) && !loading && request.isActive()) {
		request.refresh();
	      // resetList false makes the next results append below the existing rows, and loading
	      // blocks repeat calls until those results arrive.
	      resetList = false;
	      loading = true;
	      // Slides the loading strip up to y 0 only if it isn't already showing.
	      if (!invitePanel.isVisible())
	      {
	        invitePanel.clearActions();
	        invitePanel.addAction(Actions.moveTo(0, 0, 0.25f, Interpolation.pow3Out));
	        invitePanel.setVisible(true);
	        invitePanel.refresh();
	      }
	    }
	  
	  // searchPending guards this block so the closing label is added once per list.
	  if ((!request.isActive()) && (!searchPending)) {
	    if(!loading) {
	      searchPending = true;
	      // With search text other than spaces, the label reports either the end of the list or
	      // that nothing matched.
	      if (searchField.getText().replace(" ", "").length() > 0) {
	        if (cards.size > 0) {
	          LabelStyle labelStyle = new LabelStyle(opponent, new Color(Color.WHITE)); 
        		StyledLabel statusLabel = new StyledLabel(bundle.get("that_is_it"), labelStyle);
        		statusLabel.setTweenEnabled(true);
        		statusLabel.setAlignment(Align.center);
        		listTable.row();
        		listTable.add(statusLabel).height(115).expandX().fillX();
	        }
	        else {
	          LabelStyle labelStyle = new LabelStyle(opponent, new Color(Color.WHITE)); 
	   		StyledLabel statusLabel = new StyledLabel(bundle.get("no_result_found"), labelStyle);
	   		statusLabel.setTweenEnabled(true);
	   		statusLabel.setAlignment(Align.center);
	   		listTable.row();
	   		listTable.add(statusLabel).height(115).expandX().fillX();
	        }
	      }
	      else if (getSelectedTab() == 0) {
	          if (LeaderboardLoader.friendIds != null) {
	            LeaderboardLoader.friendIds.size();
	          }
	            String status = "";
	            if (cards.size == 0)
	            {
	            	status = bundle.format("no_challenges_status", getSelectedTab());
	            }
	            else 
	            	status = bundle.get("that_is_it");
	          LabelStyle labelStyle = new LabelStyle(opponent, new Color(Color.WHITE)); 
	    		StyledLabel statusLabel = new StyledLabel(status, labelStyle);
	    		statusLabel.setTweenEnabled(true);
	    		statusLabel.setAlignment(Align.center);
	    		listTable.row();
	    		listTable.add(statusLabel).height(115).expandX().fillX();
	      }
	      else {
	    	  LabelStyle labelStyle = new LabelStyle(opponent, new Color(Color.WHITE)); 
	    	  String status = "";
	          if (cards.size == 0)
	          {
	          	status = bundle.format("no_challenges_status", getSelectedTab());
	          }
	          else status = bundle.get("that_is_it");
	    		StyledLabel statusLabel = new StyledLabel(status, labelStyle);
	    		statusLabel.setTweenEnabled(true);
	    		statusLabel.setAlignment(Align.center);
	    		listTable.row();
	    		listTable.add(statusLabel).height(115).expandX().fillX();
	      }
	    }  
	  }
	}

	/**
	 * Converts each card's origin to stage coordinates and keeps its image only within 500 px
	 * beyond the panel's height range. For example, with height 1280 a card at y 1900 is above
	 * 1780 and drops its drawable, while a card at y -450 gives -360, which is not under -500, so
	 * it loads.
	 */
	protected final void updateVisibleRows()
	{
	  tmpPos.set(0f,0f);
	  for(AvatarWidget card : cards)
	  {
		// Reset on every pass because localToStageCoordinates writes its result into the vector it
		// is given.
		tmpPos.set(0,0);
	    tmpCoords.set(card.localToStageCoordinates(tmpPos));
	    
	    Log2.log(tmpCoords.toString());
	    // avatars far outside the visible area drop their image
	    if ((tmpCoords.y + 90 < -500.0F) || (tmpCoords.y > getHeight()+500.0F)) {
	    	card.getImage().setDrawable(null);
	    } else {
	    	card.getImage().loadImage(false, true, 90);
	    }
	  }
	}

	/**
	 * Opens the lost tab only when the stored challenge status is lost, and the won tab for any
	 * other status; both calls are forced and clear the search.
	 */
	public final void selectTabFromState()
	{
	  if (!this.parent.getMenu().game.menu.gameData.getChallengeStatus().equals(Outcome.won)
			  && this.parent.getMenu().game.menu.gameData.getChallengeStatus().equals(Outcome.lost)) {
	    selectTab(1, true, true);
	  } else {
	    selectTab(0, true, true);
	  }
	}

	
	/**
	 * On each resize, puts the header at the top at full width and stretches the overlay over the
	 * whole panel. Both invite panels are hidden and parked just below the bottom edge at their
	 * own heights, 130 and 350.
	 */
	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
		headerTable.setWidth(getWidth());
		headerTable.setPosition(0, getHeight()-headerTable.getHeight());
		dimOverlay.setSize(getWidth(), getHeight());
		dimOverlay.setPosition(0, 0);
		invitePanel.setWidth(getWidth());
		invitePanel.setHeight(130);
		invitePanel.setVisible(false);
		invitePanel.setPosition(0,  -130);
		inviteDialog.setVisible(false);
		inviteDialog.setWidth(getWidth());
		inviteDialog.setPosition(0,  -350);
		
	}

	/**
	 * Package-level setter for the loading flag, for helper classes that hold a panel reference.
	 */
	static void setLoading(ChallengePanel2 panel, boolean loading) {
		panel.loading = loading;
	}

	/** Set to false once a list is filled, so a further page is added below its rows. */
	static void setRowsVisible(ChallengePanel2 panel, boolean resetList) {
		panel.resetList = resetList;
	}
	
}
