package app.ui.listener;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belvalix.betterfly.view.VideoListFragment;

import java.io.File;

/**
 * 视频文件重命名对话框的 OK 按钮监听器
 * Video File Rename Dialog OK Button Listener
 * <p>
 * 职责: 验证文件名后提交重命名操作到后台线程
 * Responsibilities:
 * 1. Extract entered filename
 * 2. Construct new file path in the same folder
 * 3. Delegate to fragment.validateRename() for validation
 * 4. Start background rename operation via RenameThread
 */
public class FileRenameListener implements DialogInterface.OnClickListener {

    private final VideoListFragment fragment;
    private final EditText editText;
    private final File file;
    private final String oldName;
    private final String sourcePath;
    private final int position;

    /**
     * 构造函数 - 注入所有必要依赖
     *
     * @param fragment    VideoListFragment 引用
     * @param editText    输入框控件
     * @param file        待重命名的源文件
     * @param oldName     传给校验方法的名称
     * @param sourcePath  传给重命名线程的源文件路径
     * @param position    视频在当前列表中的位置
     */
    public FileRenameListener(VideoListFragment fragment, EditText editText, File file,
                              String oldName, String sourcePath, int position) {
        this.fragment = fragment;
        this.editText = editText;
        this.file = file;
        this.oldName = oldName;
        this.sourcePath = sourcePath;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // STEP 1: 获取用户输入的文件名
        // Extract filename from EditText
        String newName = editText.getText().toString();

        // STEP 2: 构造完整的目标文件路径
        // Construct full target file path
        String dest = file.getParentFile().getPath() + File.separator + newName;
        File destFile = new File(dest);

        // STEP 3: 委托 fragment 进行验证
        // Delegate to fragment for validation
        if (VideoListFragment.validateRename(fragment, oldName, newName, destFile)) {
            // STEP 4: 验证通过，启动后台重命名线程
            VideoListFragment.RenameThread renameThread = fragment.new RenameThread();
            fragment.renameThread = renameThread;
            renameThread.sourcePath = sourcePath;
            renameThread.targetPath = dest;
            renameThread.position = position;
            renameThread.start();
        }
    }
}
