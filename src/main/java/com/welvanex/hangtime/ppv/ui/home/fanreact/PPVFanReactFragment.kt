/*
 * Runs a collapsible ticker that plays up to seven muted, looping fan-react videos, each with its
 * sender's name under it. Lists arrive from the activity-scoped CheersViewModel's LiveData.
 * onWallStatsReceived keeps the last seven and compares them by tossId with what is already
 * playing. It then either reuses a react's downloaded file or starts a background download, and
 * playVideo binds the file to that slot's VideoView on the UI thread. Slot indexes 0 to 6 tie
 * together the view-id lists, the react lists and the slot-to-file maps. Those lists are filled in
 * onStart and emptied in onStop, and temp files whose names begin with lr_ are deleted at view
 * creation, on stop and on collapse.
 */
package com.welvanex.hangtime.ppv.ui.home.fanreact

import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.MediaController
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvFanReactFragmentBinding
import com.welvanex.hangtime.ppv.data.models.cheers.EachFanReactData
import com.welvanex.hangtime.ppv.viewmodel.CheersViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import timber.log.Timber

@AndroidEntryPoint
class PPVFanReactFragment : Hilt_PPVFanReactFragment(R.layout.ppv_fan_react_fragment) {
    /**
     * Non-null only between onViewCreated and onDestroyView; the id lookups below dereference it
     * with !! and turn the resulting exception into a null view.
     */
    var binding: PpvFanReactFragmentBinding? = null

    /**
     * True while the video row is gone; LiveData updates are ignored while it is set, and the
     * header tap reads it to choose between expanding and collapsing.
     */
    var isTickerHidden: Boolean = false
    var playsStartedCount: Int = 0

    var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Paths of downloaded react files; deleteTempFilePathsToDeleteOnExit also adds every lr_ file
     * it finds in the cache directory before deleting each listed path.
     */
    var tempFilePathsToDeleteOnExit = ArrayList<String>()

    private val cheersViewModel: CheersViewModel by activityViewModels()
    /**
     * Index is the slot number, 0 to 6 in on-screen order; every slot lookup in this class depends
     * on onStart having filled it.
     */
    var videoViewArray = ArrayList<Int>(7)
    /**
     * Paired by index with videoViewArray, so slot n's name label is textViewArray[n].
     */
    var textViewArray = ArrayList<Int>(7)
    /**
     * The latest up to seven reacts from the last non-empty update, oldest first.
     */
    var SevenFanReactsFromWallStats = ArrayList<EachFanReactData>()
    /**
     * Reacts assigned to slots by the last processed update, in slot order; the next update is
     * compared against this list to decide whether anything reloads.
     */
    var FanReactsCurrentlyPlaying = ArrayList<EachFanReactData>()
    /**
     * Snapshot of the slot-to-file map taken at the start of each update, keyed by the old slot,
     * so a react that stays can carry its file into a new slot.
     */
    var file_FanReactsCurrentlyPlaying = HashMap<Int, String?>()
    /**
     * Reacts being placed during the current update, index equals slot; a finished download checks
     * it to see whether its slot still holds the same toss.
     */
    var setFanReactsOnNewWallStats = ArrayList<EachFanReactData>()
    /**
     * Slot to local file path for the current update; playVideo builds its URI from this map,
     * filled directly for reused reacts or by the download callback once the file is written.
     */
    var file_setFanReactsOnNewWallStats = HashMap<Int, String?>()
    var fanReactPosition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PpvFanReactFragmentBinding.bind(view)
        // A new view is laid out expanded, so onStart collapses each new view once.
        isTickerHidden = false
        Timber.d("Fragment created")

        // delete live react temp files left in the cache folder
        deleteTempFilePathsToDeleteOnExit()

        // Tapping the header toggles between collapsed and expanded.
        view.findViewById<ConstraintLayout>(R.id.fanreactticker_cl).setOnClickListener {
            if (isTickerHidden)
                expandTicker()
            else
                hideTicker()
        }
    }

    override fun onStart() {
        super.onStart()
        // The id lists are rebuilt on every start and cleared in onStop, so each start adds
        // exactly seven ids instead of piling up duplicates.
        videoViewArray.add(binding!!.vvEachFanReact1.id)
        videoViewArray.add(binding!!.vvEachFanReact2.id)
        videoViewArray.add(binding!!.vvEachFanReact3.id)
        videoViewArray.add(binding!!.vvEachFanReact4.id)
        videoViewArray.add(binding!!.vvEachFanReact5.id)
        videoViewArray.add(binding!!.vvEachFanReact6.id)
        videoViewArray.add(binding!!.vvEachFanReact7.id)

        textViewArray.add(binding!!.tv1.id)
        textViewArray.add(binding!!.tv2.id)
        textViewArray.add(binding!!.tv3.id)
        textViewArray.add(binding!!.tv4.id)
        textViewArray.add(binding!!.tv5.id)
        textViewArray.add(binding!!.tv6.id)
        textViewArray.add(binding!!.tv7.id)

        //observes the fan react ticker data
        cheersViewModel.fanReactTickerDataLiveData.removeObservers(viewLifecycleOwner)
        // Existing observers on the view owner are removed first so repeated starts do not stack
        // handlers; LiveData also hands the latest value to the new observer once it is active.
        cheersViewModel.fanReactTickerDataLiveData.observe(viewLifecycleOwner,{ it ->
            Timber.d("homefragment - fr received")
            if (!isTickerHidden) {
                onWallStatsReceived(it, false)
            }

        })
        if (!isTickerHidden) hideTicker()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")

        // Replays the kept list with the force flag, which skips file reuse, so every react in it
        // is downloaded and played again.
        onWallStatsReceived(SevenFanReactsFromWallStats.toList(), true)

        // The measured label width is only logged.
        binding?.incomingReactLbl?.measure(0, 0)
        val labelWidth = binding?.incomingReactLbl?.measuredWidth
        // Resources.getSystem() gives the full display width, not the window's; at 1080 px each of
        // the seven square cells becomes 1080 / 7 = 154 px, with integer division dropping the
        // remainder.
        val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
        Timber.d("screenwidth: $labelWidth")

        // each ticker cell takes a seventh of the screen width
        binding?.fl1?.layoutParams = LinearLayoutCompat.LayoutParams(screenWidth / 7, screenWidth / 7)
        binding?.fl2?.layoutParams = LinearLayoutCompat.LayoutParams(screenWidth / 7, screenWidth / 7)
        binding?.fl3?.layoutParams = LinearLayoutCompat.LayoutParams(screenWidth / 7, screenWidth / 7)
        binding?.fl4?.layoutParams = LinearLayoutCompat.LayoutParams(screenWidth / 7, screenWidth / 7)
        binding?.fl5?.layoutParams = LinearLayoutCompat.LayoutParams(screenWidth / 7, screenWidth / 7)
        binding?.fl6?.layoutParams = LinearLayoutCompat.LayoutParams(screenWidth / 7, screenWidth / 7)
        binding?.fl7?.layoutParams = LinearLayoutCompat.LayoutParams(screenWidth / 7, screenWidth / 7)
    }

    override fun onStop() {
        super.onStop()
        // With the slot and react lists emptied, the next update finds nothing playing and loads
        // every slot from scratch.
        videoViewArray.clear()
        textViewArray.clear()
        SevenFanReactsFromWallStats.clear()
        FanReactsCurrentlyPlaying.clear()
        setFanReactsOnNewWallStats.clear()
        fanReactPosition = 0
        //delete all the live react videos in tempFilePathsToDeleteOnExit
        deleteTempFilePathsToDeleteOnExit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        // Releases the view; any later lookup through binding!! throws inside the lookup and
        // yields null.
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Timber.e("low memory")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Called only when the activity handles configuration changes itself. Landscape hides the
        // videos but leaves the name labels; portrait shows them again and force-reloads the
        // current reacts.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            for(videovideoView in videoViewArray){
                getVideoViewBasedOnId(videovideoView)?.visibility = View.INVISIBLE
            }
        }else{
            //reload all fan reacts
            for(videovideoView in videoViewArray){
                getVideoViewBasedOnId(videovideoView)?.visibility = View.VISIBLE
            }
            onWallStatsReceived(FanReactsCurrentlyPlaying,true)
        }
    }

    /**
     * hideTicker doubles the label height and this halves it; since a new view is collapsed first,
     * a 40 px label goes to 80 and back to 40 exactly.
     */
    fun expandTicker() {
        binding?.llContainerOfVv?.visibility = View.VISIBLE
        isTickerHidden = false
        //reduce height of ticker label
        var labelHeightParams = binding?.incomingReactLbl?.layoutParams as ConstraintLayout.LayoutParams
        labelHeightParams.height = labelHeightParams.height / 2

        binding?.incomingReactLbl?.layoutParams = labelHeightParams
        binding?.incomingReactLbl?.apply {text = activity?.resources?.getString(R.string.ppv_fun_react_incoming_reacts_lbl) }

        // Resuming alone is not enough, because hideTicker deleted the temp files; the forced
        // update after it downloads each current react again.
        binding?.vvEachFanReact1?.resume()
        binding?.vvEachFanReact2?.resume()
        binding?.vvEachFanReact3?.resume()
        binding?.vvEachFanReact4?.resume()
        binding?.vvEachFanReact5?.resume()
        binding?.vvEachFanReact6?.resume()
        binding?.vvEachFanReact7?.resume()
        onWallStatsReceived(FanReactsCurrentlyPlaying, true)
    }

    fun hideTicker() {

        // Videos are paused before the row is hidden, then every lr_ file is deleted, including
        // files the paused views were using.
        binding?.vvEachFanReact1?.pause()
        binding?.vvEachFanReact2?.pause()
        binding?.vvEachFanReact3?.pause()
        binding?.vvEachFanReact4?.pause()
        binding?.vvEachFanReact5?.pause()
        binding?.vvEachFanReact6?.pause()
        binding?.vvEachFanReact7?.pause()

        binding?.llContainerOfVv?.visibility = View.GONE
        isTickerHidden = true
        deleteTempFilePathsToDeleteOnExit()

        //increase height of ticker label
        var labelHeightParams = binding?.incomingReactLbl?.layoutParams as ConstraintLayout.LayoutParams
        labelHeightParams.height = labelHeightParams.height * 2

        binding?.incomingReactLbl?.layoutParams = labelHeightParams
        binding?.incomingReactLbl?.apply {text = activity?.resources?.getString(R.string.ppv_fun_react_incoming_reacts_lbl) + " (tap to expand)"}
    }

    fun onFanReactClicked(){
        Toast.makeText(requireContext(),"On Fan React clicked...", Toast.LENGTH_SHORT).show()
    }

    /**
     * Non-null, non-empty input is processed; anything else stops all slots and clears their names
     * without changing visibility. The force flag makes an identical list reload and sends every
     * react through the download path.
     */
    fun onWallStatsReceived(fanReactTicketData:List<EachFanReactData>?, playTossesEvenIfDataSame: Boolean) {
        if (fanReactTicketData != null && fanReactTicketData.isNotEmpty() && fanReactTicketData.size != 0) { //if tossdatalist has stuff in it

            // The snapshot below must be taken before file_setFanReactsOnNewWallStats is cleared,
            // because reused reacts look up their file by their old slot index.
            playsStartedCount = 0;
            Timber.d("testfanreactreceive")

            //save the files of the FanReactsCurrentlyPlaying which are playing
            file_FanReactsCurrentlyPlaying = HashMap(file_setFanReactsOnNewWallStats)

            //clear the 7 FanReacts on wall
            SevenFanReactsFromWallStats.clear()
            setFanReactsOnNewWallStats.clear()
            file_setFanReactsOnNewWallStats.clear()

            //if there are 7 or fewer tosses, list all of them, else take the last 7
            if (fanReactTicketData.size <= 7) {
                SevenFanReactsFromWallStats.addAll(fanReactTicketData)
            } else if (fanReactTicketData.size > 7) {
                // With 10 reacts, indexes 9 down to 3 give seven items; reversing puts them back
                // in input order, so slot 0 holds the oldest of the last seven.
                for (index in fanReactTicketData.lastIndex downTo fanReactTicketData.size - 7) {
                    SevenFanReactsFromWallStats.add(fanReactTicketData[index])
                }
                SevenFanReactsFromWallStats.reverse()
            } else {
                clearAllVideoViews()
                return
            }

            //flag to play videos if the data is different from the data from the incoming ticker list
            val areBothListsEqual = (FanReactsCurrentlyPlaying.size == SevenFanReactsFromWallStats.size &&
                    FanReactsCurrentlyPlaying.zip(SevenFanReactsFromWallStats).all { it.first.tossId == it.second.tossId })

            //if the data is the same and playTossesEvenIfDataSame is false, return from this method
            if(areBothListsEqual && !playTossesEvenIfDataSame) {
                // The check above passes only when both lists have the same tossIds in the same
                // order; the same seven ids shifted one place count as different.
                Timber.d("tosses are the same. not going further")
                return
            }
            Timber.d("tosses are the different. processing ... ")
            fanReactPosition = 0
            for (item in SevenFanReactsFromWallStats) {
                // contains and indexOf use EachFanReactData's equals, not tossId; a react that was
                // in old slot 3 and is now in slot 2 gets the snapshot file from key 3 and plays
                // again in slot 2.
                if (FanReactsCurrentlyPlaying.contains(item) && !playTossesEvenIfDataSame) {
                    setFanReactsOnNewWallStats.add(item)
                    val index = FanReactsCurrentlyPlaying.indexOf(item)
                    val indexfileFanReact = file_FanReactsCurrentlyPlaying[index]
                    file_setFanReactsOnNewWallStats[fanReactPosition] = indexfileFanReact
                    //play the video
                    playVideo(item,fanReactPosition)
                } else {

                    // The download runs on its own thread and its callback is posted to the UI
                    // thread, so it runs after this method returns and finds the item added on the
                    // next line. Meanwhile the slot is stopped and its name cleared.
                    downloadFanReactVideo(item, fanReactPosition)
                    setFanReactsOnNewWallStats.add(item)
                    //stop the current video and clear its text
                    getVideoViewBasedOnId(videoViewArray[fanReactPosition])?.stopPlayback()
                    getTextViewBasedOnId(textViewArray[fanReactPosition])?.text = ""
                }
                fanReactPosition += 1
            }
            // The new placement becomes the list future updates compare against.
            FanReactsCurrentlyPlaying.clear()
            FanReactsCurrentlyPlaying.addAll(setFanReactsOnNewWallStats)
            // Shows slots 0 to n-1 and hides the rest; with 4 reacts, slots 0 to 3 are shown and
            // slots 6 down to 4 become invisible. Videos are shown only outside landscape, while
            // labels are always shown.
            for (index in 0 until FanReactsCurrentlyPlaying.size) {
                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
                    getVideoViewBasedOnId(videoViewArray[index])?.visibility = View.VISIBLE
                getTextViewBasedOnId(textViewArray[index])?.visibility = View.VISIBLE
            }
            if (videoViewArray.lastIndex >= FanReactsCurrentlyPlaying.size) {
                for (index in videoViewArray.lastIndex downTo FanReactsCurrentlyPlaying.size) {
                    getVideoViewBasedOnId(videoViewArray[index])?.visibility = View.INVISIBLE
                    getTextViewBasedOnId(textViewArray[index])?.visibility = View.INVISIBLE
                }
            }
        }else {
            // Null or empty input: every slot is stopped and its name cleared.
            clearAllVideoViews()
            return
        }
    }

    /**
     * Maps a view id to this binding's VideoView by checking the seven ids in order; an unknown id
     * gives null, and a null binding throws inside the try, which also gives null, so callers' ?.
     * calls do nothing.
     */
    fun getVideoViewBasedOnId (id: Int): VideoView? {
        return try {
            when(id){
                binding!!.vvEachFanReact1.id -> binding?.vvEachFanReact1
                binding!!.vvEachFanReact2.id -> binding?.vvEachFanReact2
                binding!!.vvEachFanReact3.id -> binding?.vvEachFanReact3
                binding!!.vvEachFanReact4.id -> binding?.vvEachFanReact4
                binding!!.vvEachFanReact5.id -> binding?.vvEachFanReact5
                binding!!.vvEachFanReact6.id -> binding?.vvEachFanReact6
                binding!!.vvEachFanReact7.id -> binding?.vvEachFanReact7
                else -> {
                    null
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * Same mapping as getVideoViewBasedOnId, for the seven name labels.
     */
    fun getTextViewBasedOnId (id: Int): TextView? {
        return try{
            when(id){
                binding!!.tv1.id -> binding?.tv1
                binding!!.tv2.id -> binding?.tv2
                binding!!.tv3.id -> binding?.tv3
                binding!!.tv4.id -> binding?.tv4
                binding!!.tv5.id -> binding?.tv5
                binding!!.tv6.id -> binding?.tv6
                binding!!.tv7.id -> binding?.tv7
                else -> {
                    null
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * download live-reaction video and play video after download
     *
     * @param eachFanReactData fan react to download
     * @param fanReactPosition video position
     */
    fun downloadFanReactVideo(eachFanReactData: EachFanReactData, fanReactPosition: Int) {
        // Each call starts a separate thread that is never cancelled; on any failure the stack
        // trace is printed and the slot stays stopped and blank.
        val thread = Thread {
            try {
                Timber.d("testfanreactreceive download")
                Timber.d("in downloadLiveReactVideo() ${Thread.currentThread().name}")
                val url = URL(eachFanReactData.url)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.setRequestProperty("Content-Type", "binary/octet-stream")
                connection.connect()

                //get a file
                val outputFile = File.createTempFile("lr_${eachFanReactData.tossId}", ".mp4")
                // The temp file is named lr_ plus the tossId, the prefix the cleanup scans look
                // for; the connection is closed even if copying fails.
                try {
                    FileOutputStream(outputFile).use { fos ->
                        //get input stream from connection
                        connection.inputStream.use { inputStream ->
                            val totalSize = connection.contentLength
                            val buffer = ByteArray(1024)
                            var bufferLength = 0

                            //read bytes in a loop and write to file
                            while (inputStream.read(buffer).also { bufferLength = it } > 0) {
                                fos.write(buffer, 0, bufferLength)
                            }
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                Timber.d("finished downloading the file")
                Timber.d("testfanreactreceive${eachFanReactData.tossId}")

                // If the fragment is no longer attached, activity is null and the file is neither
                // registered for deletion nor played.
                activity?.runOnUiThread {
                    outputFile.deleteOnExit()
                    tempFilePathsToDeleteOnExit.add(outputFile.path)
                    // A later update may have given this slot to another react.
                    if (setFanReactsOnNewWallStats.getOrNull(fanReactPosition)?.tossId != eachFanReactData.tossId) return@runOnUiThread
                    // Recording the path before playVideo matters because playVideo reads the URI
                    // from this map by slot.
                    file_setFanReactsOnNewWallStats[fanReactPosition] = outputFile.path
                    //play the video
                    playVideo(eachFanReactData, fanReactPosition)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        thread.start()
    }

    fun playVideo(eachFanReactData:EachFanReactData, fanReactPosition: Int) {
        // Posts to the UI thread; when already on it, the block runs at once.
        activity?.runOnUiThread {
            playsStartedCount += 1
            try {

                getVideoViewBasedOnId(videoViewArray[fanReactPosition])?.setVideoURI(Uri.parse(file_setFanReactsOnNewWallStats[fanReactPosition]))
                val mediaController = MediaController(activity)
                // The controller is kept invisible, so users get no playback controls.
                mediaController.visibility = View.INVISIBLE

                mediaController.setAnchorView(getVideoViewBasedOnId(videoViewArray[fanReactPosition]))


                //setting mediacontroller to video view
                getVideoViewBasedOnId(videoViewArray[fanReactPosition])?.setMediaController(mediaController)

                //to request focus
                getVideoViewBasedOnId(videoViewArray[fanReactPosition])?.requestFocus()

                //starting the video
                getVideoViewBasedOnId(videoViewArray[fanReactPosition])?.start()

                //sender name
                val textview = getTextViewBasedOnId(textViewArray[fanReactPosition])
                textview?.text = eachFanReactData.senderName ?: ""


                // Every prepared clip loops with both channels at zero volume.
                getVideoViewBasedOnId(videoViewArray[fanReactPosition])?.setOnPreparedListener { mp -> //setting looping on
                    mp.isLooping = true
                    mp.setVolume(0f, 0f)
                }
                // Returning true marks the error as handled, which keeps VideoView from showing
                // its own error dialog.
                getVideoViewBasedOnId(videoViewArray[fanReactPosition])?.setOnErrorListener { mp, what, extra ->
                    Timber.d("setOnErrorListener ")
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * indexOf pairs each video id with the label at the same slot; both lists are empty before
     * onStart, so the loop then does nothing.
     */
    fun clearAllVideoViews() {
        for(videoViewId in videoViewArray) {
            getVideoViewBasedOnId(videoViewId)?.stopPlayback()
            getTextViewBasedOnId(textViewArray[videoViewArray.indexOf(videoViewId)])?.text = ""
        }
    }

    private fun deleteFilesNotInFanReactsCurrentlyPlaying() {
        Timber.d("deleteFilesNotInFanReactsCurrentlyPlaying()")

        val filesNotInFanReactsCurrentlyPlaying= ArrayList<String?>()
        val tossIdOfAllFanReactsCurrentlyPlaying= ArrayList<String?>()

        FanReactsCurrentlyPlaying.forEach {
            tossIdOfAllFanReactsCurrentlyPlaying.add(it.tossId)
        }

        if (activity != null) {
            val cacheDirectory: String? = if (activity != null) {
                if (activity!!.cacheDir != null) activity!!.cacheDir.absolutePath else null
            } else null
            val videoDirectory = File(cacheDirectory)

            if (videoDirectory.exists())
                for (files in videoDirectory.listFiles()) {
                    for(videoIds in tossIdOfAllFanReactsCurrentlyPlaying) {
                        if(!files.name.contains(videoIds.toString()) && files.name.startsWith("lr_")) {
                            Timber.d("deleteFilesNotInFanReactsCurrentlyPlaying - found a file with lr_" + files.name)
                            filesNotInFanReactsCurrentlyPlaying.add(files.path)
                        }
                    }

                }
        }
        if(filesNotInFanReactsCurrentlyPlaying.size<= 7) return

        if (filesNotInFanReactsCurrentlyPlaying.size < 1) return

        for (fileToDelete in filesNotInFanReactsCurrentlyPlaying) {
            if (TextUtils.isEmpty(fileToDelete)) break
            try {
                val file = File(fileToDelete)
                if (file.exists()) {
                    val value = (file.length() / 1024).toString()
                    val size = value.toInt()
                    if (file.delete()) Timber.d("file Deleted :" + fileToDelete + "size: " + size) else Timber.d("file not Deleted :" + fileToDelete + "size: " + size)
                }
            } catch (e: NullPointerException) {
                Timber.e("tried to delete a file, but filepath was null")
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                Timber.e("tried to delete a file, the filesize threw a numberformatexception")
                e.printStackTrace()
            }
        }
    }

    /**
     * Collects every lr_ file in the activity's cache directory into tempFilePathsToDeleteOnExit,
     * then deletes each listed path that still exists.
     */
    private fun deleteTempFilePathsToDeleteOnExit() {
        Timber.d("deleteTempFilePathsToDeleteOnExit()")

        if (activity != null) {
            val cacheDirectory: String? = if (activity != null) {
                if (activity!!.cacheDir != null) activity!!.cacheDir.absolutePath else null
            } else null
            val videoDirectory = File(cacheDirectory)
            if (videoDirectory.exists())
                for (files in videoDirectory.listFiles()) {
                    if (files.name.startsWith("lr_")) {
                        Timber.d("found a file with lr_" + files.name)
                        tempFilePathsToDeleteOnExit.add(files.path)
                    }
                }
        } else {
            Timber.d("activity null. not deleting all lr_")
        }

        if (tempFilePathsToDeleteOnExit.size < 1) return

        for (path in tempFilePathsToDeleteOnExit) {
            if (TextUtils.isEmpty(path)) break
            try {
                val file = File(path)
                if (file.exists()) {
                    // The size is only logged, in whole kilobytes; a 2,500-byte file logs as 2.
                    val value = (file.length() / 1024).toString()
                    val size = value.toInt()
                    if (file.delete()) Timber.d("file Deleted :" + path + "size: " + size) else Timber.d("file not Deleted :" + path + "size: " + size)
                }
            } catch (e: NullPointerException) {
                Timber.e("tried to delete a file, but filepath was null")
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                Timber.e("tried to delete a file, the filesize threw a numberformatexception")
                e.printStackTrace()
            }
        }
    }
}
