package com.bellania.runninglab.dialogs;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.LERwTt;
import com.badlogic.gdx.graphics.g2d.txIBZd;
import com.bellania.runninglab.GameAssets;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class FpsOverlay extends LERwTt {

    private static FpsOverlay instance;
    private Map<String, String> debugValues = new Hashtable<>();
    private com.badlogic.gdx.graphics.LERwTt camera;
    private com.badlogic.gdx.graphics.g2d.tgaPAS font;
    private boolean visible;
    private List<String> lines = new ArrayList<>();
    private txIBZd batch = new txIBZd();

    private FpsOverlay(GameAssets assets) {
        font = assets.getSmallFont();
        font.eamwaP(1.0f, 1.0f, 1.0f, 1.0f);
        camera = new com.badlogic.gdx.graphics.LERwTt(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());
        camera.eamwaP.x = camera.CVEXeU * 0.5f;
        camera.eamwaP.y = camera.FPVLSf * 0.5f;
    }

    public static FpsOverlay getInstance() {
        return instance;
    }

    public static void init(GameAssets gameAssets) {
        if (instance == null) {
            instance = new FpsOverlay(gameAssets);
        }
    }

    public void resize(int width, int height) {
        camera.eamwaP(false, width, height);
        camera.eamwaP.x = camera.CVEXeU * 0.5f;
        camera.eamwaP.y = camera.FPVLSf * 0.5f;
        camera.eamwaP();
        batch.eamwaP(camera.jhiTND);
    }

    @Override
    public boolean XCgqlj(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public void render(float y, float x) {
        if (visible) {
            batch.eamwaP();
            font.eamwaP(1.0f,1.0f,1.0f,1.0f);
            font.eamwaP(batch,"FPS: "+CBqmGP.XCgqlj.SVnzuR(),0,y);
            int line = 1;
            for (String key : debugValues.keySet()) {
                font.eamwaP(batch,key+": "+debugValues.get(key),0,y-font.jhiTND()*line);
                line++;
            }
            batch.XCgqlj();
            lines.clear();

        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    // A touch in the top-left corner of the screen toggles the overlay.
    @Override
    public boolean eamwaP(int screenX, int screenY, int pointer, int button) {
        if (screenX < (CBqmGP.XCgqlj.XCgqlj()*0.1f)) {
            if (screenY < (CBqmGP.XCgqlj.WLcnOh()*0.1f)) {
                this.visible = !this.visible;
            }
        }
        return false;
    }

}
