package amazon.fluid.widget;

/**
 * Presents the marketplace membership state (prime) as an icon from its style.
 *
 * @hide
 */
class MarketPlaceIconPresenter extends IconStatePresenter {
}
