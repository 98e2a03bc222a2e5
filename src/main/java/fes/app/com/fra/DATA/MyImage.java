package fes.app.com.fra.DATA;

/**
 * One photo of the questionnaire's photo grid: the file path of its local copy and the
 * description the user gave it.
 */
public class MyImage {
    private String path;
    private String description;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
