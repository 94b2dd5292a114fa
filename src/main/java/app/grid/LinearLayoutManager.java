package app.grid;

/**
 * A vertical or horizontal list layout built from its orientation alone, as the guide's channel
 * list asks for it (the context is only needed when it is inflated from XML, as in
 * LinearHorLMNoScroll).
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
