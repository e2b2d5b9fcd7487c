package app.models;

/**
 * One entry of the chat's attachment menu: its title and icon.
 */
public class MenuOption {
    public String title;
    public int iconRes;

    public MenuOption(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
