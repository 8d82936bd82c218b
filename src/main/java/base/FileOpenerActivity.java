package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that opens the files it saved (PopupActionClickListener kind 2 starts the viewer of the
 * file from it).
 */
public abstract class FileOpenerActivity extends AppCompatActivity {
}
