package amazon.fluid.widget;

/**
 * A state that carries a text to show, such as a count or a published date.
 */
public class TextState extends State {

    private CharSequence mText;

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence text) {
        mText = text;
    }
}
