// Stand-in for smartown CertificateCamera (not served here): the certificate camera screen, as a
// device stand-in. Instead of a camera preview it takes the path of a photo (typed or pasted in),
// writes that photo to the path it was opened with, as the camera writes its shot, and returns
// that path (request code REQUEST_CODE, RESULT_OK; read it with getResult).
package win.smartown.android.library.certificateCamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final int REQUEST_CODE = 19;
    private static final String TAKE_TYPE = "take_type";
    private static final String IMAGE_PATH = "image_path";
    private static final String RESULT = "result";

    private EditText photoPath;

    /** Opens the camera for a certificate of the given type; the photo is saved at path. */
    public static void openCertificateCamera(Activity activity, int type, String path) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        intent.putExtra(IMAGE_PATH, path);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The saved photo's path from the result Intent. */
    public static String getResult(Intent data) {
        return data == null ? null : data.getStringExtra(RESULT);
    }

    public static String getImagePath(Intent data) {
        return getResult(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("证件拍照 " + getIntent().getIntExtra(TAKE_TYPE, 0));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        photoPath = new EditText(this);
        photoPath.setHint("照片路径");
        root.addView(photoPath);
        Button take = new Button(this);
        take.setText("拍照");
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                take();
            }
        });
        root.addView(take);
        setContentView(root);
    }

    private void take() {
        String from = photoPath.getText().toString().trim();
        String to = getIntent().getStringExtra(IMAGE_PATH);
        try {
            if (to == null) {
                to = from;
            } else if (!new File(from).getCanonicalPath().equals(new File(to).getCanonicalPath())) {
                copy(new File(from), new File(to));
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT, to));
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
