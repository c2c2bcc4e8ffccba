/*
 * Builds an online-settings panel with a username field, four mutually exclusive network-mode
 * buttons and a delete-all button backed by a modal confirmation dialog. The constructor creates
 * every widget, wires the listeners and stacks the sections into a vertical group that
 * getRootTable hands out, while the dialog is added straight to the given stage so it floats above
 * that group. updateNetworkSelection copies the stored name and network mode into the widgets and
 * restarts the shake timer that onHide clears. Choices are written to the game state; name changes
 * and deletion go through the online service with callbacks.
 */
package com.bellania.runninglab.levelselect;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.NameValidator;
import com.bellania.runninglab.dialogs.ValueCallback;
import com.bellania.runninglab.network.Reply;

/**
 * Widgets are kept in fields because the listeners created in the constructor read and change them
 * long after it returns.
 */
public class OnlineSettingsDialog {
    private RunningLabGame game;
    private Stage stage;

    private VerticalGroup rootTable;
    private Container<Label> usernameContainer;
    private Table inputTable;
    private TextField usernameField;
    /**
     * A timer of its own, so onHide can cancel pending shake tasks without touching other
     * scheduled work.
     */
    private Timer shakeTimer;
    private TextButton noInternetButton;
    private TextButton wifiOnlyButton;
    private TextButton mobileInternetButton;
    private TextButton roamingButton;
    private ButtonGroup<Button> networkButtonGroup;
    private Table networkTable;
    private TextButton deleteAllButton;
    private Table deleteTable;
    private Dialog deleteDialog;
    private TextButton okButton;
    private TextButton cancelButton;
    private Label dialogLabel;

    public OnlineSettingsDialog(RunningLabGame aGame, ScreenHost screenHost, Stage aStage) {
        game = aGame;
        stage = aStage;

        GameAssets assets = aGame.getDataManager();

        rootTable = new VerticalGroup();
        // Calcutlate height of the header area in the screen coordinate system
        float headerHeight = Gdx.graphics.getHeight() * GameAssets.getUiScale();
        // Top padding equal to the header height pushes the content below the header; for example,
        // a 1000-pixel-high screen with a UI scale of 0.1 gives 100 pixels.
        rootTable.pad(headerHeight, 0f, 0f, 0f);
        rootTable.addActor(new Label("Online", assets.getLabelStyle()));

        // Username caption
        usernameContainer = new Container<>(new Label(game.getDataManager().translate("username"), game.getDataManager().getLabelStyle()));
        // Add some padding to the edges
        usernameContainer.pad(Gdx.graphics.getHeight() * 0.05f);

        // Table holding the username input field
        inputTable = new Table();
        // input must be in the middle panded with 10% from each side
        usernameField = new TextField("", game.getDataManager().getTextFieldStyle());
        // Setting both size and minSize keeps the cell at 80% of the width by 9.4% of the height
        // even when the layout would shrink it; a 1080×1920 screen gives 864×180.48.
        inputTable.add(usernameField).size(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.094f)
                .minSize(Gdx.graphics.getWidth() * 0.8f,Gdx.graphics.getHeight() * 0.094f);

        usernameField.setAlignment(Align.center);
        usernameField.setCursorPosition(1);
        usernameField.setMaxLength(25);

        shakeTimer =  new Timer();
        usernameField.setTextFieldFilter(new TextField.TextFieldFilter() {
            @Override
            public boolean acceptChar(TextField textField, char c) {
                // The filter runs once per typed character and accepts punctuation, letters,
                // digits, underscore, dot and hyphen. The intersection then removes curly braces
                // even though they count as punctuation, so a brace is dropped and starts a shake.
                if (Character.toString(c).matches("^[\\p{P}\\p{L}\\p{N}\\_\\.\\-&&[^{}]]*")) {
                    return true;
                } else {
                    // Delay 0, interval 0.005 s and 19 repeats run the task 20 times. Frames 0–4
                    // move the field right by 3 each (+15), frames 5–14 move it left (−30) and
                    // frames 15–19 move it right again (+15), so it ends where it started. Each
                    // rejected character queues its own task with its own counter.
                    shakeTimer.scheduleTask(new Timer.Task() {
                        int frame = 0;

                        @Override
                        public void run() {
                            // Shake input field
                            if (frame >= 5) {
                                if (frame < 15) {
                                    usernameField.translate(-3, 0);
                                } else if (frame < 20) {
                                    usernameField.translate(3, 0);
                                }
                            } else {
                                usernameField.translate(3, 0);
                            }

                            // Loop 20 times
                            frame = frame == 19 ? 0 : frame + 1;
                        }
                    },0, 0.005f, 19);

                    return false;
                }
            }
        });

        // Buttons for network type selection
        noInternetButton = new TextButton(assets.translate("NoInternet"), assets.getButtonStyle());
        noInternetButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Choosing no internet needs no policy check, so the mode is stored directly.
                game.getGameState().setNetworkType(NetworkType.NoInternet);
            }
        });
        wifiOnlyButton = new TextButton(assets.translate("WiFiOnly"), assets.getButtonStyle());
        wifiOnlyButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Until the policy is accepted, the click opens the policy screen instead of
                // storing the mode. The requested mode's ordinal is passed as a string.
                if(!game.getGameState().isPolicyAccepted()) {
                    screenHost.navigate(ScreenType.AcceptPolicyScreen, ""+NetworkType.WiFiOnly.ordinal());
                } else {
                    game.getGameState().setNetworkType(NetworkType.WiFiOnly);
                }
            }
        });
        mobileInternetButton = new TextButton(assets.translate("Handy3G"), assets.getButtonStyle());
        mobileInternetButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!game.getGameState().isPolicyAccepted()) {
                    screenHost.navigate(ScreenType.AcceptPolicyScreen, ""+NetworkType.MobileInternet.ordinal());
                }else {
                    game.getGameState().setNetworkType(NetworkType.MobileInternet);
                }
            }
        });
        roamingButton = new TextButton(assets.translate("Roaming"), assets.getButtonStyle());
        roamingButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!game.getGameState().isPolicyAccepted()) {
                    screenHost.navigate(ScreenType.AcceptPolicyScreen, ""+NetworkType.Roaming.ordinal());
                }else {
                    game.getGameState().setNetworkType(NetworkType.Roaming);
                }
            }
        });
        // In the group, checking one button unchecks the others.
        networkButtonGroup = new ButtonGroup<>(noInternetButton, wifiOnlyButton, mobileInternetButton, roamingButton);
        networkButtonGroup.setMaxCheckCount(1);

        networkTable = new Table();
        // Pad margins of the inner button panel
        networkTable.pad(Gdx.graphics.getHeight() * 0.05f);

        networkTable.add(noInternetButton).size(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.1f)
                .minSize(Gdx.graphics.getWidth() * 0.8f,Gdx.graphics.getHeight() * 0.1f);
        networkTable.row();
        networkTable.add(wifiOnlyButton).size(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.1f)
                .minSize(Gdx.graphics.getWidth() * 0.8f,Gdx.graphics.getHeight() * 0.1f);
        networkTable.row();
        networkTable.add(mobileInternetButton).size(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.1f)
                .minSize(Gdx.graphics.getWidth() * 0.8f,Gdx.graphics.getHeight() * 0.1f);
        networkTable.row();
        networkTable.add(roamingButton).size(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.1f)
                .minSize(Gdx.graphics.getWidth() * 0.8f,Gdx.graphics.getHeight() * 0.1f);

        deleteAllButton = new TextButton(assets.translate("deleteAll"), assets.getWarningButtonStyle());
        // The red-orange tint is applied on top of the warning style.
        deleteAllButton.setColor(1f, 0.2f, 0, 1);
        deleteAllButton.setScale(0.8f);
        deleteAllButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Host input is disabled before the dialog appears so the panel behind it cannot
                // be used; cancel turns it back on.
                screenHost.setEnabled(false);
                deleteDialog.setVisible(true);
            }
        });

        // Deletion button
        deleteTable = new Table();
        deleteTable.pad(Gdx.graphics.getHeight() * 0.05f);
        deleteTable.add(deleteAllButton).size(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.1f)
                .minSize(Gdx.graphics.getWidth() * 0.8f,Gdx.graphics.getHeight() * 0.1f);

        // Deletion dialog
        deleteDialog = new Dialog("", game.getDataManager().getGameOverDialog()){
            @Override
            protected void result(Object object) {
                // The buttons use their own listeners; the result is not used
            }
        };
        deleteDialog.getContentTable().padTop(20);
        deleteDialog.getTitleTable().padTop(20);
        deleteDialog.getTitleTable().pack();

        // create buttons
        okButton = new TextButton("OK", assets.getWarningButtonStyle());
        cancelButton = new TextButton("Cancel", assets.getButtonStyle());

        // Container for different button sizes
        Container<TextButton> okContainer = new Container<>(okButton);
        Container<TextButton> cancelContainer = new Container<>(cancelButton);
        okContainer.size(Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() * 0.1f);
        cancelContainer.size(Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() * 0.1f);
        okContainer.minSize(Gdx.graphics.getWidth() * 0.3f,Gdx.graphics.getHeight() * 0.1f);
        cancelContainer.minSize(Gdx.graphics.getWidth() * 0.3f,Gdx.graphics.getHeight() * 0.1f);

        dialogLabel = new Label(assets.translate("dialogDeleteAll"), assets.getLabelStyle());
        dialogLabel.setWrap(true);
        dialogLabel.setAlignment(Align.center);
        // The label wraps inside a fixed 80% by 20% cell, so long translated text breaks into
        // lines instead of widening the dialog.
        deleteDialog.getContentTable().add(dialogLabel).size(
                Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.2f
        ).minSize(Gdx.graphics.getWidth() * 0.8f,Gdx.graphics.getHeight() * 0.2f);
        deleteDialog.getButtonTable().add(okContainer);
        deleteDialog.getButtonTable().add(cancelContainer);
        deleteDialog.getButtonTable().pack();

        deleteDialog.setModal(true);
        deleteDialog.setMovable(false);
        deleteDialog.setResizable(false);
        deleteDialog.pack();
        deleteDialog.setVisible(false);
        // Together with the size set below, this leaves 5% on each side horizontally (0.05 + 0.9 +
        // 0.05) and 30% above and below (0.3 + 0.4 + 0.3), which centres the dialog.
        deleteDialog.setPosition(Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() * 0.3f);
        // The dialog goes onto the stage rather than into rootTable, so it is drawn over whatever
        // holds the panel.
        stage.addActor(deleteDialog);
        // Because this runs after pack, it replaces the packed size.
        deleteDialog.setSize(Gdx.graphics.getWidth() * 0.9f, Gdx.graphics.getHeight() * 0.4f);

        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                deleteDialog.setVisible(false);
                screenHost.setEnabled(true);
                // Restores the prompt, since a failed OK replaces it with the error text.
                dialogLabel.setText(assets.translate("dialogDeleteAll"));
            }
        });
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both buttons are hidden and disabled while the request is pending, so it cannot
                // be sent twice and the dialog cannot be closed mid-request.
                cancelButton.setDisabled(true);
                cancelButton.setVisible(false);
                okButton.setDisabled(true);
                okButton.setVisible(false);
                dialogLabel.setText(assets.translate("dialogPleaseWait"));
                game.getOnlineService().deleteAllData(game.getGameState().getPlayerUuid(), new ValueCallback<Reply<Boolean>>() {
                    @Override
                    public void accept(Reply<Boolean> booleanReply) {
                        // On success, two local JSON files are removed and the application exits.
                        // The dialog stays in its wait state until then.
                        if(booleanReply.value) {
                            Gdx.files.local("6ce6c5836e065f037aef83732066dcbc4011db0d.json").delete();
                            Gdx.files.local("56faea11bfa246dce49924af710e03867c7d12f3.json").delete();

                            Gdx.app.exit();
                        } else {
                            // On failure, the error text is shown and both buttons come back, so
                            // the user can retry or cancel.
                            dialogLabel.setText(assets.translate("dialogError"));
                            cancelButton.setVisible(true);
                            cancelButton.setDisabled(false);
                            okButton.setVisible(true);
                            okButton.setDisabled(false);
                        }
                    }
                });
            }
        });

        rootTable.addActor(usernameContainer);
        rootTable.addActor(inputTable);
        rootTable.addActor(networkTable);
        rootTable.addActor(deleteTable);
    }

    public void saveUsername() {
        // If username have changed, update server
        if(NameValidator.isValidName(usernameField.getText()) && !usernameField.getText().equals(game.getGameState().getPlayerName())) {
            // The local name is updated before the request, and the submit call reads it back from
            // the state. The reply is ignored, so a server failure does not undo the local change.
            game.getGameState().setPlayerName(usernameField.getText());

            game.getOnlineService().submitPlayerName(game.getGameState().getPlayerUuid(), game.getGameState().getPlayerName(), new ValueCallback<Reply<Void>>() {
                @Override
                public void accept(Reply<Void> voidReply) {

                }
            });
        }
    }

    public void onHide() {
        // Cancels any shake tasks still queued and hides the on-screen keyboard that the text
        // field may have opened.
        shakeTimer.clear();
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    public Actor getRootTable() {
        // This holds the header label, username, network and delete sections; the confirmation
        // dialog lives on the stage instead.
        return rootTable;
    }

    public void updateNetworkSelection() {
        // Restarts the timer and refills the field from the stored name, which discards any edits
        // that were not saved.
        shakeTimer.start();
        usernameField.setText(game.getGameState().getPlayerName());
        // setChecked fires a change event rather than a click, so the click listeners do not write
        // the mode back. The group unchecks the other buttons. A mode that matches none of the
        // four leaves the buttons as they were.
        if(game.getGameState().getNetworkType() == NetworkType.NoInternet) {
            noInternetButton.setChecked(true);
        } else if(game.getGameState().getNetworkType() == NetworkType.MobileInternet) {
            mobileInternetButton.setChecked(true);
        }  else if(game.getGameState().getNetworkType() == NetworkType.WiFiOnly) {
            wifiOnlyButton.setChecked(true);
        } else if(game.getGameState().getNetworkType() == NetworkType.Roaming) {
            roamingButton.setChecked(true);
        }
    }

    public void draw(float delta, TweenManager tweenManager, Batch batch, float scrollX, float pageX) {

    }
}
