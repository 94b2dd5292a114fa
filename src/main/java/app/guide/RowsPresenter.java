package app.guide;

import kotlin.jvm.functions.Function1;

/**
 * A guide list screen as the browse fragment holds it (ChannelRepository and its screens extend
 * this). itemAction is the program consumer under the name the fragment sets: BrowseController
 * hands it on to ChannelRepository.consumer when it takes the screen.
 */
public abstract class RowsPresenter {
    public Function1 itemAction;
}
