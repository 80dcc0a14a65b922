/*
 * Chooses the presenter class and theme style attribute for each cover state id, and prepares each
 * presenter as it is created. The constructor registers two groups of state ids with the cache
 * policy. createPresenter picks a presenter type from the id and falls back to the superclass for
 * unknown ids. onPresenterCreated then sets presenter-specific style attributes, resolves the
 * state's style through getPresenterStyleThemeAttr, and builds AnchorLayout parameters from that
 * style. The presenter is then added to the registry.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;

/**
 * The  presenter factory that creates and persists the state presenters that are associated with the {@link amazon.fluid.widget.CoverView}.
 */
class CoverPresenterFactory extends ViewPresenterFactory {

    private static final String LOG_TAG = CoverPresenterFactory.class.getName();

    /**
     * Creates an instance of this class and registers the state associations with the cache policy.
     *
     * @param cachePolicy The used presenter cache instance.
     */
    public CoverPresenterFactory(PresenterCachePolicy cachePolicy) {
        // The superclass receives the cache policy before any associations are added, so the
        // groups below are registered on the same policy instance the factory holds.
        super(cachePolicy);
        // Groups sample, saved and new, which createPresenter all maps to SashStatePresenter;
        // queued, keep and read share that presenter type but are not in this group.
        cachePolicy.addAssociation(new int[] { R.id.f_state_sample, R.id.f_state_saved, R.id.f_state_new });
        // Groups the three ids that createPresenter maps to ImmersionStatePresenter; that
        // presenter's update reads content progress together with readable or audible.
        cachePolicy.addAssociation(new int[] { R.id.f_state_readable, R.id.f_state_audible, R.id.f_state_content_progress });

    }

    /**
     * Creates a cover state presenter from the provided cover state ID.
     *
     * @param coverStateId The cover state ID.
     *
     * @return The cover state presenter that is associated the cover state ID.
     */
    @Override
    protected AbstractViewStatePresenter createPresenter(Context context, int coverStateId) {
        AbstractViewStatePresenter presenter;
        // No id appears in more than one branch, so the order of the branches does not change
        // which presenter an id gets.
        if (coverStateId == R.id.f_state_prime) {
            presenter = new MarketPlaceIconPresenter();
        }
        else if (coverStateId == R.id.f_state_hd || coverStateId == R.id.f_state_selected || coverStateId == R.id.f_state_downloaded ||
                coverStateId == R.id.f_state_cancel || coverStateId == R.id.f_state_play || coverStateId == R.id.f_state_alert ||
                coverStateId == R.id.f_state_retry) {
            presenter = new IconStatePresenter();
        }
        else if (coverStateId == R.id.f_state_ready_now) {
            presenter = new ReadyNowStatePresenter();
        }
        else if (coverStateId == R.id.f_state_sample || coverStateId == R.id.f_state_saved || coverStateId == R.id.f_state_new ||
                coverStateId == R.id.f_state_queued || coverStateId == R.id.f_state_keep || coverStateId == R.id.f_state_read) {
            presenter = new SashStatePresenter();
        } else if (coverStateId == R.id.f_state_readable || coverStateId == R.id.f_state_audible || coverStateId == R.id.f_state_content_progress) {
            presenter = new ImmersionStatePresenter();
        } else if (coverStateId == R.id.f_state_count || coverStateId == R.id.f_state_published_date) {
            presenter = new TextStatePresenter();
        } else if (coverStateId == R.id.f_state_action_progress || coverStateId == R.id.f_state_ready_to_use) {
            presenter = new ProgressStatePresenter();
        }
        else {
            // Ids not listed here, such as ones a subclass or superclass defines, are left to the
            // superclass to handle.
            presenter = super.createPresenter(context, coverStateId);
        }

        return presenter;
    }

    @Override
    public int getPresenterStyleThemeAttr(int stateId) {
        // A non-zero style attribute from the superclass wins, and the table below is consulted
        // only when it returns 0. For example, with the superclass returning 0, f_state_queued
        // resolves to f_sashPresentationStyle.
        int styleThemeId = super.getPresenterStyleThemeAttr(stateId);

        if (styleThemeId == 0) {
            if (stateId == R.id.f_state_hd) {
                styleThemeId = R.attr.f_hdPresentationStyle;
            }
            else if (stateId == R.id.f_state_prime) {
                styleThemeId = R.attr.f_primePresentationStyle;
            }
            else if (stateId == R.id.f_state_selected) {
                styleThemeId = R.attr.f_selectedPresentationStyle;
            }
            else if (stateId == R.id.f_state_sample || stateId == R.id.f_state_saved || stateId == R.id.f_state_new ||
                    stateId == R.id.f_state_queued || stateId == R.id.f_state_keep || stateId == R.id.f_state_read) {
                styleThemeId = R.attr.f_sashPresentationStyle;
            }
            else if (stateId == R.id.f_state_content_progress || stateId == R.id.f_state_readable || stateId == R.id.f_state_audible) {
                styleThemeId = R.attr.f_immersionPresentationStyle;
            }
            else if (stateId == R.id.f_state_cancel) {
                styleThemeId = R.attr.f_cancelPresentationStyle;
            }
            else if (stateId == R.id.f_state_play) {
                styleThemeId = R.attr.f_playPresentationStyle;
            }
            else if (stateId == R.id.f_state_alert) {
                styleThemeId = R.attr.f_alertPresentationStyle;
            }
            else if (stateId == R.id.f_state_retry) {
                styleThemeId = R.attr.f_retryPresentationStyle;
            }
            else if (stateId == R.id.f_state_count) {
                styleThemeId = R.attr.f_countPresentationStyle;
            }
            else if (stateId == R.id.f_state_action_progress || stateId == R.id.f_state_ready_to_use) {
                styleThemeId = R.attr.f_progressPresentationStyle;
            }
            else if (stateId == R.id.f_state_downloaded) {
                styleThemeId = R.attr.f_downloadedPresentationStyle;
            }
            else if (stateId == R.id.f_state_ready_now) {
                styleThemeId = R.attr.f_readyNowPresentationStyle;
            }
            else if (stateId == R.id.f_state_published_date) {
                styleThemeId = R.attr.f_publishedDatePresentationStyle;
            }
            else {
                // Ids matched by no branch keep 0, which is what the caller passes on to the
                // presenter and to the layout params.
                styleThemeId = 0;
            }
        }

        return styleThemeId;
    }

    /**
     *  Invoked after the presenter has been created, but before it has been added to the view state presenter registry.
     * @param presenter Recently created presenter.
     * @param coverStateId Cover state that was associated with the recently created presenter.
     */
    @Override
    protected void onPresenterCreated(Context context, AbstractViewStatePresenter presenter, int coverStateId) {
        // The superclass hook runs before the presenter-specific setup below.
        super.onPresenterCreated(context, presenter, coverStateId);

        //presenter specific style attributes
        if (presenter instanceof ProgressStatePresenter) {
            ProgressStatePresenter progressPresenter = (ProgressStatePresenter)presenter;
            // A single ProgressStatePresenter serves both action progress and ready-to-use, so it
            // is given one style attribute for each state.
            progressPresenter.setActionProgressStyle(R.attr.f_progressPresentationStyle);
            progressPresenter.setReadyToUseStyle(R.attr.f_readyToUsePresentationStyle);
        }
        else if (presenter instanceof ImmersionStatePresenter) {
            ImmersionStatePresenter immersionPresenter = (ImmersionStatePresenter)presenter;
            // ImmersionStatePresenter.create reads these attributes to cache its drawable ids.
            // They must be set before create runs, otherwise the fields keep their default of -1.
            immersionPresenter.setAudibleStyleAttr(R.attr.f_audiblePresentationStyle);
            immersionPresenter.setReadableStyleAttr(R.attr.f_readablePresentationStyle);
            immersionPresenter.setContentProgressStyleAttr(R.attr.f_contentProgressPresentationStyle);
        }
        else if (presenter instanceof SashStatePresenter) {
            SashStatePresenter sashPresenter = (SashStatePresenter)presenter;
            // Sash presenters receive a separate text style in addition to the sash style set
            // below.
            sashPresenter.setSashTextStyle(R.attr.f_sashTextPresentationStyle);
        }

        //setup layout params used for state anchoring
        int styleThemeId = getPresenterStyleThemeAttr(coverStateId);
        // The style comes from the state id, not the presenter type. For example, every id handled
        // by IconStatePresenter gets its own attribute, such as f_cancelPresentationStyle or
        // f_playPresentationStyle.
        presenter.setStyleResourceId(styleThemeId);
        // The layout params are built with a null AttributeSet, so their anchoring values come
        // only from the resolved theme style attribute.
        AnchorLayout.LayoutParams lp = new AnchorLayout.LayoutParams(context, null, styleThemeId);
        presenter.setAnchorPoint(lp);
    }
}
