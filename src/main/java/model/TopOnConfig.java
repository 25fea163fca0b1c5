/*
 * A plain holder that Gson fills from the toponCfg JSON object by field name, so the snake_case
 * fields must match the JSON keys exactly. A key missing from the JSON leaves its field null. With
 * only getters, the values stay fixed after parsing.
 */
package model;

/**
 * The TopOn app and placement ids from remote config.
 */
public class TopOnConfig {

    private String app_id;
    private String app_key;
    private String placement_id_native;
    private String placement_id_banner;
    private String placement_id_inter;
    private String placement_id_video;
    private String placement_id_reward;
    private String placement_id_splash;

    public String getApp_id() {
        return app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getPlacement_id_native() {
        return placement_id_native;
    }

    public String getPlacement_id_banner() {
        return placement_id_banner;
    }

    public String getPlacement_id_inter() {
        return placement_id_inter;
    }

    public String getPlacement_id_video() {
        return placement_id_video;
    }

    public String getPlacement_id_reward() {
        return placement_id_reward;
    }

    public String getPlacement_id_splash() {
        return placement_id_splash;
    }
}
