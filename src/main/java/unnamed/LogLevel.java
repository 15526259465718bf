package unnamed;

/**
 * default Log levels 
 */
public enum LogLevel {
    DEBUG(0),
    INFO(1),
    WARN(2),
    ERROR(3);

    int levelInt;

    LogLevel(int levelInt) {
        this.levelInt = levelInt;
    }

    /**
     * returns level int
     */
    private int getLevelInt() {
        return levelInt;
    }

}
