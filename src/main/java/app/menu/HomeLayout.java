package app.menu;

/** An item of the home-layout settings page (DefaultHomeLayout's primary and secondary layouts). */
public interface HomeLayout {
}
