package mx.com.zenlezo.domain;

/**
 * One block of the day timeline. color is a color resource id; duration is in minutes.
 */
public class Event {
    public String title;
    public String location;
    public int hour;
    public int minute;
    public int duration;
    public int color;
    public boolean hideTitle;

    public Event(String title, String location, int hour, int minute, int duration, int color, boolean hideTitle) {
        this.title = title;
        this.location = location;
        this.hour = hour;
        this.minute = minute;
        this.duration = duration;
        this.color = color;
        this.hideTitle = hideTitle;
    }
}
