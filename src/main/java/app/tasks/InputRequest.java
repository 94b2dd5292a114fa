package app.tasks;

/** A text a prompt asks for (JsonFieldHandler kind 0); text is the trimmed answer. */
public class InputRequest {
    public String text;
}
